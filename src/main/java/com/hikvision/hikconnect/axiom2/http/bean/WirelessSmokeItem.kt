package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The settings of a wireless smoke detector.
 */
class WirelessSmokeItem {
    var isAlwaysActiveEnabled: Boolean? = null
    var healthStatus: String? = null
}
