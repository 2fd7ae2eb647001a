package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The choices every kind of detector offers for its common settings.
 */
open class BaseDetectorCap : BaseResponseStatusResp() {
    var LEDEnabled: OptionBooleanListResp? = null
    var heartBeatInterval: OptionNumberListResp? = null
    var sensitivityLevel: OptionListResp? = null
    var buzzerEnabled: OptionBooleanListResp? = null
}
