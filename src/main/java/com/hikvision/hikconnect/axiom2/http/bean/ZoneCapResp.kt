package com.hikvision.hikconnect.axiom2.http.bean

/**
 * What the panel's zones offer to set: a field is present when the zones support that setting.
 */
class ZoneCapResp : IsapiData {
    var ZonesCap: ZoneCapInfo? = null
}

class ZoneCapInfo {
    var zoneName: RangeResp? = null
    var detectorType: OptionTextResp? = null
    var linkageSubSystem: OptionNumberListResp? = null
    var armMode: OptionListResp? = null
    var alarmSoundInterlink: Any? = null
    var RelatedChan: Any? = null
    var antiMaskingEnabled: OptionBooleanListResp? = null
    var AMMode: OptionListResp? = null
    var AMDelayTime: OptionNumberListResp? = null
    var swingerLimitActivation: RangeResp? = null
    /** The tests the zones' detectors support: signal strength, zone test and find me. */
    var isSupportSignalTest: Boolean? = null
    var isSupportZoneTest: Boolean? = null
    var isSupportFindMe: Boolean? = null
}

/**
 * Choices given as one comma-separated text, as the panel gives a zone's detector types.
 */
class OptionTextResp {
    var opt: String? = null
    var def: String? = null
}
