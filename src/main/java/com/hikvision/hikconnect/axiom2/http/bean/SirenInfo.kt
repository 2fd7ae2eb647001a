package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * A siren's configuration: a field is present when the siren has that setting.
 */
class SirenInfo {
    var id: Int? = null
    var name: String? = null
    var seq: String? = null
    var related: Boolean? = null
    var subSystem: MutableList<Int>? = null
    var supportLinkageSubSystemList: List<Int>? = null
    var LEDEnabled: Boolean? = null
    var alarmStrobeFlashEnabled: Boolean? = null
    var tamperEnabled: Boolean? = null
    var ArmAndDisarmIndicatorCfg: IndicatorCfg = IndicatorCfg()
    var tryAlarmEnabled: Boolean? = null
    var buzzEnabled: Boolean? = null
    var disarmTamperEnabled: Boolean? = null
    var heartBeatInterval: Int? = null
    var sounderAlarmDuration: Int? = null
    var alarmLinkedEventCfg: MutableList<String>? = null
    var buzzerIndicationEnabled: Boolean? = null
    var chimeIndicationEnabled: Boolean? = null
    var intercomEnabled: Boolean? = null
    var intercomDuration: Int? = null
    var volume: Int? = null
    var isSupportSignalTest: Boolean? = null
    var isSupportFindMe: Boolean? = null
    var accessModuleType: String? = null
    var relatedAccessModuleID: Int? = null

    /** The indicator shown on arming and disarming: the light, the buzzer. */
    class IndicatorCfg {
        var LEDEnabled: Boolean? = null
        var buzzerEnabled: Boolean? = null
    }
}

/** One siren's configuration as the panel lists and takes it. */
class SirenConfigReq(var Siren: SirenInfo = SirenInfo())

/** Every siren's configuration. */
class SirenListResp {
    @SerializedName("List")
    var list: List<SirenConfigReq>? = null
}
