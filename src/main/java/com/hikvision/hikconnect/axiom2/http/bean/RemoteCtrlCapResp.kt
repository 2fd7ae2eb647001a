package com.hikvision.hikconnect.axiom2.http.bean

/** What a keyfob's settings take: the length of its name. */
class RemoteCtrlCapResp {
    var name: RangeResp? = null
}
