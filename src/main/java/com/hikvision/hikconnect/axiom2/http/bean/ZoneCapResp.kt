package com.hikvision.hikconnect.axiom2.http.bean

/**
 * What the panel's zones offer to set: a field is present when the zones support that setting.
 */
class ZoneCapResp : IsapiData {
    var ZonesCap: ZoneCapInfo? = null
}

class ZoneCapInfo {
    var zoneName: RangeResp? = null
    var detectorType: OptionListResp? = null
    var linkageSubSystem: OptionNumberListResp? = null
    var armMode: OptionListResp? = null
    var alarmSoundInterlink: Any? = null
    var RelatedChan: Any? = null
    var antiMaskingEnabled: OptionBooleanListResp? = null
    var AMMode: OptionListResp? = null
    var AMDelayTime: OptionNumberListResp? = null
    var swingerLimitActivation: RangeResp? = null
}
