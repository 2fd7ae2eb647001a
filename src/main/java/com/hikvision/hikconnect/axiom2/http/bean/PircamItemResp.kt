package com.hikvision.hikconnect.axiom2.http.bean

/**
 * One PIR camera detector's settings as the panel sends and takes them.
 */
class PircamItemResp {
    var pircam: PircamItem? = null
}
