package com.hikvision.hikconnect.axiom2.http.bean

/** How long the panel may record before and after an event (seconds). */
class EventRecordCapResp {
    var preRecordTime: RangeResp? = null
    var postRecordTime: RangeResp? = null
}
