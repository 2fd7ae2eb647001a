package com.hikvision.hikconnect.axiom2.http.bean

/** The panel's time settings: its time zone as POSIX text, with a daylight-saving rule when it keeps one. */
class DeviceTimeResp(var Time: TimeInfo? = null) : BaseResponseStatusResp() {
    class TimeInfo(var timeMode: String? = null, var timeZone: String? = null)
}
