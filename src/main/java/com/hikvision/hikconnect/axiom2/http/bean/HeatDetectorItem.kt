package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The settings of a heat detector.
 */
data class HeatDetectorItem(
    var isAlwaysActiveEnabled: Boolean? = null,
    var healthStatus: String? = null,
    var heartBeatInterval: Int? = null,
    var LEDEnabled: Boolean? = null
)
