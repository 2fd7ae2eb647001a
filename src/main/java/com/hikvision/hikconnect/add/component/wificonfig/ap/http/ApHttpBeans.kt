package com.hikvision.hikconnect.add.component.wificonfig.ap.http

/** A device's answer to a Wi-Fi request: statusCode 1 when taken, else errorCode tells why not. */
class ApWifiConfigResp {
    var statusCode = 0
    var errorCode = 0
}

/** The Wi-Fi handed to a portal-mode device. */
class PortalAuthRequestBean(val ssid: String, val password: String)
