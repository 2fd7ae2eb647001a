package com.hikvision.hikconnect.account.terminalbind

import com.hikvision.hikconnect.sdk.app.BaseActivity

/** The terminals bound to the account, when a sign-in found too many (TerminalBindManager). */
class TerminalListActivity : BaseActivity()
