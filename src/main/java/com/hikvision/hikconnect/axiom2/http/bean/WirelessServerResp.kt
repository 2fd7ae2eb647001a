package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The panel's own Wi-Fi hotspot on one of its wireless interfaces.
 */
class WirelessServerResp : BaseResponseStatusResp() {
    var wifiApEnabled: Boolean? = null
}
