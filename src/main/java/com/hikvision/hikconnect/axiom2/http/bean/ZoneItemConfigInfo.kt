package com.hikvision.hikconnect.axiom2.http.bean

/**
 * One zone's configuration as the panel sends and takes it: {"Zone": {...}}.
 */
class ZoneItemConfigInfo {
    var Zone: ZoneConfigResp? = null
}
