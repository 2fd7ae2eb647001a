/*
 * A wireless glass break detector's settings, with its inputs read from InputList and its LED
 * state turned into display text.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

import android.content.Context

/**
 * The settings of a wireless glass break detector.
 */
class WirelessGlassBreakItem {
    var isAlwaysActiveEnabled: Boolean? = null
    var glassBreakSensitivityGear: Int? = null
    var glassBreakSensitivityLevel: String? = null
    @SerializedName("InputList")
    var inputList: List<MagneticContactItem.Input?>? = null
    var LEDEnabled: Boolean? = null

    /**
     * Passes LEDEnabled to switchText, including null when the panel omits it.
     */
    fun getLEDStatus(context: Context) = switchText(context, LEDEnabled)
}
