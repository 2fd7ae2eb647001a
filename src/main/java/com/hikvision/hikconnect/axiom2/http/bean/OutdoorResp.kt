/*
 * Holds an outdoor detector's current settings as read by Gson, matching the option lists in
 * OutdoorCapResp. copy() builds a new item field by field. getAntiMaskingStatus turns the nullable
 * anti-masking flag into localized on or off text.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context
import com.google.gson.annotations.SerializedName
import unnamed.StringResourceIds

/**
 * description: Outdoor data entity
 */
class OutdoorResp : BaseDetectorItem() {

    var pirSensitivity: String? = null

    var triggerInterval: Int? = null

    var triggerNum: Int? = null

    var microwaveSensitivity: Int? = null

    var antiMaskingEnabled: Boolean? = null

    @SerializedName("AMSensitivity")
    var aMSensitivity: String? = null

    var imageResolution: String? = null

    var picNum: Int? = null

    @SerializedName("AMPulseInterval")
    var aMPulseInterval: Int? = null

    @SerializedName("AMDelayTime")
    var aMDelayTime: Int? = null

    @SerializedName("AMMode")
    var aMMode: String? = null

    var LEDEnable: Boolean? = null

    var sensitivity: String? = null

    var pirCamConnected: Boolean? = null

    var finalDoorExitEnabled: Boolean? = null

    fun copy(): OutdoorResp {
        return OutdoorResp().also {
            // super.copy(it) fills the BaseDetectorItem fields on the new item before the subclass
            // fields below. Any field added to this class must also be added to this list, or the
            // copy keeps it null. The values are strings, boxed numbers and booleans, which are
            // immutable, so sharing them between the two items is harmless.
            super.copy(it)
            it.sensitivity = sensitivity
            it.pirSensitivity = pirSensitivity
            it.LEDEnable = LEDEnable
            it.microwaveSensitivity = microwaveSensitivity
            it.antiMaskingEnabled = antiMaskingEnabled
            it.aMPulseInterval = aMPulseInterval
            it.imageResolution = imageResolution
            it.triggerInterval = triggerInterval
            it.picNum = picNum
            it.triggerNum = triggerNum
            it.finalDoorExitEnabled = finalDoorExitEnabled
            it.pirCamConnected = pirCamConnected
            it.aMMode = aMMode
            it.aMDelayTime = aMDelayTime
            it.aMSensitivity = aMSensitivity
        }
    }

    /**
     * get anti-masking status
     * is on or off
     */
    fun getAntiMaskingStatus(context: Context): String? {
        // There are three cases. True gives ax2_status_on and false gives ax2_status_off. Null
        // gives no resource, so the method returns null instead of text.
        val toStringResId = when (antiMaskingEnabled) {
            true -> StringResourceIds.ax2_status_on
            false -> StringResourceIds.ax2_status_off
            else -> null
        }
        return toStringResId?.let { context.getString(it) }
    }


}
