package com.hikvision.hikconnect.alarmhost.axiom.model

/** The language an older alarm panel was switched to (kept per device by DeviceInfoManager while it switches). */
class SwitchLanguageInfo {
    var deviceId: String? = null
    var language: String? = null
    var languageName: String? = null
}
