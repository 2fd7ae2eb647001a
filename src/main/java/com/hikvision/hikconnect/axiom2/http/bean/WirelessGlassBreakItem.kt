package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The settings of a wireless glass break detector.
 */
class WirelessGlassBreakItem {
    var isAlwaysActiveEnabled: Boolean? = null
}
