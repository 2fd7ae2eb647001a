package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * A keypad of the panel: the one being enrolled in add mode, with the state of the enrolment
 * (asynStatus, an AsyncAddStatus name), or one keypad's configuration.
 */
class KeypadInfo {
    @SerializedName("Keypad")
    var keypad: Keypad? = null

    class Keypad {
        var id: Int? = null
        var name: String? = null
        var seq: String? = null
        var asynStatus: String? = null
        var related: Boolean? = null
        var subSystem: MutableList<Int>? = null
        var supportLinkageSubSystemList: List<Int>? = null
        var buzzerEnabled: Boolean? = null
        var swipingCardEnabled: Boolean? = null
        var armByKeyEnabled: Boolean? = null
        @SerializedName("SetLEDCFG")
        var setLEDCFG: SetLEDCFG? = null
        var checkTime: Int? = null
        var heartBeatInterval: Int? = null
        var alarmVoicePromptEnabled: Boolean? = null
        var muteMedicalAlarmEnabled: Boolean? = null
        var armWithoutKeyPasswordEnabled: Boolean? = null
        var faultIndicatorEnabled: Boolean? = null
        var armIndicationEnabled: Boolean? = null
        var activeDelayEnabled: Boolean? = null
        var armAndDisarmAuthorityCfg: String? = null
        var alarmBuzzerEnabled: Boolean? = null
        var buttonBuzzerEnabled: Boolean? = null
        var company: String? = null
        var phoneNo: String? = null
        var operationMode: String? = null
        var backlightBrightness: Int? = null
        var wakeUpTime: Int? = null
        var chimeIndicationEnabled: Boolean? = null
    }

    /** The backlight's schedule: the periods in which it is lit. */
    class SetLEDCFG {
        @SerializedName("TimeCFGList")
        var timeCFGList: MutableList<TimeCFG>? = null
    }

    class TimeCFG(
        var id: Int? = null,
        @SerializedName("TimeSegment")
        var timeSegment: TimeSegment? = null
    ) {
        /** A copy that shares nothing with this one, its period included. */
        fun copy() = TimeCFG(id, timeSegment?.copy())
    }

    data class TimeSegment(var enabled: Boolean? = null, var beginTime: String? = null, var endTime: String? = null)
}

/** Every keypad's configuration, as the panel lists it. */
class KeypadListResp {
    @SerializedName("List")
    var list: List<KeypadInfo>? = null
}
