/*
 * Holds a glass break detector's settings as nullable properties, so a setting the answer leaves
 * out stays null.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context

/**
 * The settings of a glass break detector.
 */
class GlassBreakDetectorItem {
    var isAlwaysActiveEnabled: Boolean? = null
    var sensitivityLevel: String? = null
    var glassBreakSensitivityGear: Int? = null
    var glassBreakSensitivityLevel: String? = null
    var LEDEnabled: Boolean? = null

    /**
     * Passes LEDEnabled to switchText as it is, null included.
     */
    fun getLEDStatus(context: Context) = switchText(context, LEDEnabled)
}
