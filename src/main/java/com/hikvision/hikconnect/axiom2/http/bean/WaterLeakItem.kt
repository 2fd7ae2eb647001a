package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The settings of a water leak detector.
 */
data class WaterLeakItem(
    var isAlwaysActiveEnabled: Boolean? = null,
    var waterDetectorAlarm: String? = null,
    var heartBeatInterval: Int? = null
)
