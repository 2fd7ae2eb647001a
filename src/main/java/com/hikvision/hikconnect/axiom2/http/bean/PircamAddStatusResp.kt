package com.hikvision.hikconnect.axiom2.http.bean

/** Puts a zone's PIR camera into ("enter") or out of ("exit") the mode in which a camera is added to it. */
class PircamAddStatusResp {
    var mode: String? = null
    var zoneID: Int? = null
}
