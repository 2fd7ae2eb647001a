package com.hikvision.hikconnect.axiom2.http.bean

/** The interval (seconds) within which a zone's repeated alarms call a phone once. */
class ZoneAlarmTimeFilterInfo : BaseResponseStatusResp() {
    var timeCfgCap: TimeCfg? = null

    class TimeCfg {
        var zoneAlarmEventTimeIntervalFilterCfg: Int? = null
    }
}
