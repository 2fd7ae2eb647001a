package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The settings of a water leak detector.
 */
class WaterLeakItem {
    var isAlwaysActiveEnabled: Boolean? = null
    var waterDetectorAlarm: String? = null
}
