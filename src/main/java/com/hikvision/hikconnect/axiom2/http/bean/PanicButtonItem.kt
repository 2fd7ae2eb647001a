package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context

/**
 * The settings of a panic button.
 */
class PanicButtonItem {
    var isAlwaysActiveEnabled: Boolean? = null
    var isPollingOptionEnable: Boolean? = null
    /** What a press does (PanicButtonModeEnum's type). */
    var workMode: String? = null
    /** How an accidental press is kept from counting (AccidentalPressProtectionEnum's type). */
    var accidentalPressProtection: String? = null
    /** The outputs a press switches in auto-control mode. */
    var associateRelayCfg: List<Int>? = null
    val pollingOptionEnable: Boolean? get() = isPollingOptionEnable
    var LEDEnabled: Boolean? = null

    fun getLEDStatus(context: Context) = switchText(context, LEDEnabled)
}
