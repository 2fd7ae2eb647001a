package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context

/**
 * The settings of a water leak detector.
 */
data class WaterLeakItem(
    var isAlwaysActiveEnabled: Boolean? = null,
    var waterDetectorAlarm: String? = null,
    var heartBeatInterval: Int? = null
) {
    var LEDEnabled: Boolean? = null

    fun getLEDStatus(context: Context) = switchText(context, LEDEnabled)

    /** Whether the detector raises an alarm on water, as the status page words it. */
    fun getWaterLeakAlarm(context: Context) = waterDetectorAlarm?.let { switchText(context, it != "disable" && it != "off") }
}
