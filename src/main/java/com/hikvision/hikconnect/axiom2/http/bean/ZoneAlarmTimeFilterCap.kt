package com.hikvision.hikconnect.axiom2.http.bean

/** The range of the interval (seconds) within which a zone's repeated alarms call a phone once. */
class ZoneAlarmTimeFilterCap : BaseResponseStatusResp() {
    var timeCfgCap: TimeCfgCap? = null

    class TimeCfgCap {
        var zoneAlarmEventTimeIntervalFilterCfg: RangeResp? = null
    }
}
