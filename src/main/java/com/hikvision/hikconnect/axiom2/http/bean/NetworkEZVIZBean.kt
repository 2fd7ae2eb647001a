package com.hikvision.hikconnect.axiom2.http.bean

/**
 * How the panel reaches the cloud: its network mode (EzvizNetworkTypeEnum's key) and whether, and
 * how often in seconds, it tests the link.
 */
class NetworkEZVIZBean : BaseResponseStatusResp() {
    var netWork: Int? = null
    var periodicTestEnabled: Boolean? = null
    var periodicTestTime: Int? = null
}
