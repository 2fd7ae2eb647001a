package com.hikvision.hikconnect.account.terminalbind

import com.hikvision.hikconnect.sdk.app.BaseActivity

/** Sends the code that binds this terminal to the account (TerminalBindManager). */
class TerminalValidateCodeGetActivity : BaseActivity()
