package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The settings of a heat detector.
 */
class HeatDetectorItem {
    var isAlwaysActiveEnabled: Boolean? = null
    var healthStatus: String? = null
}
