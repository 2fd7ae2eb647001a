package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The settings of a panic button.
 */
class PanicButtonItem {
    var isAlwaysActiveEnabled: Boolean? = null
    var isPollingOptionEnable: Boolean? = null
    /** What a press does (PanicButtonModeEnum's type). */
    var workMode: String? = null
}
