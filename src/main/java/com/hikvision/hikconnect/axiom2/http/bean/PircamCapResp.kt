package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The capability of a PIR camera detector.
 */
class PircamCapResp : IsapiData {
    var pircamCap: PircamCap? = null
}
