package com.hikvision.hikconnect.axiom2.http.bean

/**
 * Where the upgrades of the peripherals asked after stand.
 */
class DeviceUpgradeStatusResp : BaseResponseStatusResp() {
    var matchResults: List<MatchResult>? = null

    class MatchResult {
        var moduleType: String? = null
        var moduleID: Int? = null
        var status: String? = null
        var failedReason: String? = null
    }
}
