/*
 * Gson bean for an outdoor detector's capabilities, extending BaseDetectorCap with the option
 * lists or ranges each setting may take. A field stays null when the reply omits it.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * description: Outdoor detector capability resp
 */
class OutdoorCapResp : BaseDetectorCap() {

    var pirSensitivity: OptionListResp? = null

    var triggerInterval: OptionNumberListResp? = null

    var triggerNum: RangeResp? = null

    var microwaveSensitivity: OptionNumberListResp? = null

    var antiMaskingEnabled: OptionBooleanListResp? = null

    @SerializedName("AMSensitivity")
    var aMSensitivity: OptionListResp? = null

    var imageResolution: OptionListResp? = null

    /**
     * Holds one picture-count range per resolution rather than a single range.
     */
    var picNum: PicNumObject? = null

    @SerializedName("AMPulseInterval")
    var aMPulseInterval: OptionNumberListResp? = null

    @SerializedName("AMDelayTime")
    var aMDelayTime: OptionNumberListResp? = null

    @SerializedName("AMMode")
    var aMMode: OptionListResp? = null

    var finalDoorExitEnabled: OptionBooleanListResp? = null

}
