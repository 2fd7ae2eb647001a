package com.hikvision.hikconnect.axiom2.eventbus

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp

/**
 * The panel pushed a change of its status.
 */
class RefreshAlarmHostStatusEvent(val deviceId: String?, val alarmHostStatus: AlarmHostStatusResp.AlarmHostStatus?) {
    val status: AlarmHostStatusResp.AlarmHostStatus? get() = alarmHostStatus
}
