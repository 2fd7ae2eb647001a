/*
 * Holds a capability description that Gson fills from JSON, with keys matching the property names
 * except for the four AM fields, whose keys come from @SerializedName. Every constructor property
 * is nullable and defaults to null, so a key missing from the payload leaves it null. The
 * read-only am* and ledEnable properties return the stored fields under lower camel case names.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

data class PircamCap(
        var picColorResolution: OptionListResp? = null,
        var channelNo: RangeResp? = null,
        var zoneName: RangeResp? = null,
        var picNum: PicNumObject? = null,
        var picInterval: RangeFloatResp? = null,
        var picQoc: OptionListResp? = null,
        var detectInterval: RangeResp? = null,
        var LEDEnable: OptionBooleanListResp? = null,
        var devDetectEnable: OptionBooleanListResp? = null,
        var signGainCfg: OptionListResp? = null,
        var petImmueFilter: OptionBooleanListResp? = null,
        var pulseFilterCfg: OptionNumberListResp? = null,
        var holdOffTime: OptionNumberListResp? = null,
        var jpegModeCfg: OptionListResp? = null,
        var climeEnabled: OptionBooleanListResp? = null,
        var videoResolution: OptionListResp? = null,
        var picMode: OptionListResp? = null,
        var videoTime: RangeResp? = null,
        var triggerTime: OptionNumberListResp? = null,
        var triggerNum: RangeResp? = null,
        var linkageCaptureType: OptionListResp? = null,

        var antiMaskingEnabled: OptionBooleanListResp? = null,

        @SerializedName("AMMode")
        var aMMode: OptionListResp? = null,
        @SerializedName("AMPulseInterval")
        var aMPulseInterval: OptionNumberListResp? = null,
        @SerializedName("AMDelayTime")
        var aMDelayTime: OptionNumberListResp? = null,
        @SerializedName("AMSensitivity")
        var aMSensitivity: OptionListResp? = null

) : BaseDetectorCap() {
    // These flags are declared outside the constructor, so they are left out of equals, hashCode,
    // copy and toString, though Gson still fills them by field name.
    var isSupportSignalTest: Boolean? = null
    var isSupportZoneTest: Boolean? = null
    var isSupportFindMe: Boolean? = null
    var isNotSupportByPass: Boolean? = null
    val amMode: OptionListResp?
        get() = aMMode
    val amPulseInterval: OptionNumberListResp?
        get() = aMPulseInterval
    val amDelayTime: OptionNumberListResp?
        get() = aMDelayTime
    val amSensitivity: OptionListResp?
        get() = aMSensitivity
    // LEDEnable has no @SerializedName, so Gson reads it from the exact key LEDEnable, and this
    // getter only renames it.
    val ledEnable: OptionBooleanListResp?
        get() = LEDEnable
}
