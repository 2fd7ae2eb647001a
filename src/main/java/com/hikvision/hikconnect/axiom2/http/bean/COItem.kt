package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The settings of a carbon monoxide detector.
 */
class COItem {
    var isAlwaysActiveEnabled: Boolean? = null
    var healthStatus: String? = null
    var heartBeatInterval: Int? = null
}
