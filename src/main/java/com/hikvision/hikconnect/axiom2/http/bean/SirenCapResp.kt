package com.hikvision.hikconnect.axiom2.http.bean

/**
 * What the panel's sirens offer to set: a field is present when sirens support that setting.
 */
class SirenCapResp : IsapiData {
    var name: RangeResp? = null
    var subSystemNo: RangeResp? = null
    var LEDEnabled: OptionBooleanListResp? = null
    var alarmStrobeFlashEnabled: OptionBooleanListResp? = null
    var tamperEnabled: OptionBooleanListResp? = null
    var ArmAndDisarmIndicatorCfg: IndicatorCap? = null
    var tryAlarmEnabled: OptionBooleanListResp? = null
    var buzzEnabled: OptionBooleanListResp? = null
    var disarmTamperEnabled: OptionBooleanListResp? = null
    var heartBeatInterval: OptionNumberListResp? = null
    var sounderAlarmDuration: RangeResp? = null
    var alarmLinkedEventCfg: OptionListResp? = null
    var buzzerIndicationEnabled: OptionBooleanListResp? = null
    var chimeIndicationEnabled: OptionBooleanListResp? = null
    var intercomEnabled: OptionBooleanListResp? = null
    var intercomDuration: RangeResp? = null
    var volume: RangeResp? = null
    /** The sirens whose volume can be set; every siren's when absent. */
    var supportVolumeIDList: List<Int>? = null
    var isSupportSignalTest: Boolean? = null
    var isSupportFindMe: Boolean? = null

    class IndicatorCap {
        var LEDEnabled: OptionBooleanListResp? = null
        var buzzerEnabled: OptionBooleanListResp? = null
    }
}
