/*
 * Describes which keypad settings can be changed and within what limits: lengths and numeric spans
 * come as RangeResp, switches as OptionBooleanListResp, and fixed choices as OptionListResp or
 * OptionNumberListResp. Every field defaults to null, so a setting the answer leaves out stays
 * null.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * What a keypad offers to set: a field is present when the keypad supports that setting.
 */
class KeypadCapResp : IsapiData {
    /**
     * The wrapper key is read as "KeypadCap", so renaming the property keeps parsing intact.
     */
    @SerializedName("KeypadCap")
    var keypadCap: KeypadCap? = null

    class KeypadCap {
        var name: RangeResp? = null
        var subSystemNo: RangeResp? = null
        var buzzerEnabled: OptionBooleanListResp? = null
        var swipingCardEnabled: OptionBooleanListResp? = null
        var armByKeyEnabled: OptionBooleanListResp? = null
        /**
         * Typed Any, so whatever shape arrives under SetLEDCFG is kept without a model; in
         * practice only whether it is null can be checked without casting.
         */
        @SerializedName("SetLEDCFG")
        var setLEDCFG: Any? = null
        var heartBeatInterval: OptionNumberListResp? = null
        var alarmVoicePromptEnabled: OptionBooleanListResp? = null
        var muteMedicalAlarmEnabled: OptionBooleanListResp? = null
        var armWithoutKeyPasswordEnabled: OptionBooleanListResp? = null
        var faultIndicatorEnabled: OptionBooleanListResp? = null
        var armIndicationEnabled: OptionBooleanListResp? = null
        var activeDelayEnabled: OptionBooleanListResp? = null
        var armAndDisarmAuthorityCfg: OptionListResp? = null
        var alarmBuzzerEnabled: OptionBooleanListResp? = null
        var buttonBuzzerEnabled: OptionBooleanListResp? = null
        var company: RangeResp? = null
        var phoneNo: RangeResp? = null
        var operationMode: OptionListResp? = null
        var backlightBrightness: RangeResp? = null
        var wakeUpTime: RangeResp? = null
        var chimeIndicationEnabled: OptionBooleanListResp? = null
        /**
         * Plain flags rather than option lists, so they are null when the answer leaves them out.
         */
        var isSupportSignalTest: Boolean? = null
        var isSupportFindMe: Boolean? = null
    }
}
