package com.hikvision.hikconnect.axiom2.http.bean

/** One period in which a temporary operator may work, as ISO 8601 times. */
class ScheduleOperationInfo {
    var beginTime: String? = null
    var endTime: String? = null
}
