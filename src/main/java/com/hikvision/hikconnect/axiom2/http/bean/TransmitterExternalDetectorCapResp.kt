/*
 * Describes the options and limits a transmitter's external detector accepts for configuration,
 * parsed by Gson into a response that also carries the BaseResponseStatusResp status fields.
 * Option sets arrive as OptionListResp or OptionBooleanListResp, numeric limits as MinMaxRange or
 * RangeResp, and feature support as nullable Booleans.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class TransmitterExternalDetectorCapResp : BaseResponseStatusResp(){
    var id: MinMaxRange? = null
    var alarmResistence: OptionListResp? = null
    var zoneType: OptionListResp? = null
    var detectorAlarm: OptionBooleanListResp? = null
    var detectorTamper: OptionBooleanListResp? = null
    var detectorTamperMode: OptionListResp? = null
    /** 防区报警模式 */
    var detectorAlarmMode: OptionListResp? = null
    /** 防区接入方式 */
    var detectorAccessMode: OptionListResp? = null
    /** 防区输入模式 */
    var detectorInputMode : OptionListResp? = null
    /** 防区触点报警模式 */
    var detectorContactMode : OptionListResp? = null
    /** 防区接线模式 */
    var detectorWiringMode : OptionListResp? = null
    var detectorResistence: OptionListResp? = null
    /**
     * Per-entry contact mode capabilities, held alongside the single detectorContactMode option
     * list.
     */
    var detectorContactModeList: MutableList<DetectorContactModeCap>? = null
    var tamperResistence: OptionListResp? = null
    var faultResistence: OptionListResp? = null
    var swingerLimitActivation: MinMaxRange? = null
    /** 脉冲数触发的次数 */
    var impulsesBeforeAlarm: OptionListResp? = null
    /** 脉冲计数时间 */
    var impulseCountTime: OptionListResp? = null
    /** 是否支持双重触发 */
    var isSupportDoubleKnock: Boolean? = null
    var supportLinkageSubSystemList: RangeResp? = null
    /** 是否不支持旁路 */
    var isNotSupportByPass: Boolean? = null
    /** 是否不支持跨防区配置 */
    var isNotSupportCrossZoneCfg: Boolean? = null
    /** 是否支持启停用时间 */
    var isSupportTimeRestart: Boolean? = null
    /**
     * Gson reads these from keys that keep the is prefix, such as isNotSupportChimeEnabled; in the
     * isNot properties, true marks the feature as unsupported.
     */
    var isNotSupportChimeEnabled: Boolean? = null
    var isSupportZoneTest: Boolean? = null
    var isNotSupportSirenDelayTime: Boolean? = null
    /** 是否支持双防区 */
    var isSupportDoubleZoneCfg: Boolean? = null
    /** 是否支持末端出门 */
    var isSupportFinalDoorExit: Boolean? = null
}
