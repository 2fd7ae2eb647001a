package com.hikvision.hikconnect.sdk.pre.model.account.terminalbind

import com.hikvision.hikconnect.network.bean.ProguardFree

/** Where a terminal-binding code can be sent: the masked contact and its type. */
class TerminalBindUserInfo : ProguardFree {
    var fuzzyContact: String? = null
    var type: Int = 0
}
