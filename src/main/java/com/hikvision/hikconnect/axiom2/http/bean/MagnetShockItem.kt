/*
 * Holds a magnet and shock detector's settings. The wired inputs reuse MagneticContactItem's
 * Input, so both detectors share one input shape.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

import android.content.Context

/**
 * The settings of a magnet and shock detector.
 */
class MagnetShockItem {
    var isAlwaysActiveEnabled: Boolean? = null
    var magneticEnabled: Boolean? = null
    @SerializedName("InputList")
    var inputList: List<MagneticContactItem.Input?>? = null
    var shockDetectionEnabled: Boolean? = null
    var tiltDetectionEnabled: Boolean? = null
    var LEDEnabled: Boolean? = null

    /**
     * Passes LEDEnabled, null included, to switchText.
     */
    fun getLEDStatus(context: Context) = switchText(context, LEDEnabled)
}
