package com.hikvision.hikconnect.axiom2.http.bean

/** Whether the panel records its cameras on an event, and for how long before and after it (seconds). */
class EventRecordInfo {
    var enabled: Boolean? = null
    var preRecordTime: Int? = null
    var postRecordTime: Int? = null
}
