package com.hikvision.hikconnect.account.login

import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * The sign-in by fingerprint. While it is on top, pushes show nothing.
 */
class FingerprintLoginActivity : BaseActivity()
