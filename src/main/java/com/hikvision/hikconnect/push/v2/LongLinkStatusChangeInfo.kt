package com.hikvision.hikconnect.push.v2

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp

/** The ext of a long-link push that tells of a change: type "status_change" carries an alarm panel's new status. */
class LongLinkStatusChangeInfo {
    var type: String? = null
    var deviceSerial: String? = null
    var alarmHostStatus: AlarmHostStatusResp.AlarmHostStatus? = null
}
