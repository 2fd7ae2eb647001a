package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * One page of the panel's peripherals that a new version was found for, with where each upgrade
 * stands, and how many there are in all.
 */
class OnlineUpgradeDeviceResp : BaseResponseStatusResp() {
    @SerializedName("OnlineUpgradeDeviceList")
    var list: List<OnlineDeviceUpgradeInfo>? = null
    var numOfMatches: Int? = null

    class OnlineDeviceUpgradeInfo {
        var moduleType: String? = null
        var moduleID: Int? = null
        var moduleName: String? = null
        var moduleModel: String? = null
        var version: String? = null
        var newVersion: String? = null
        /** One of DeviceUpgradeStatusEnum's. */
        var status: String? = null
        /** One of DeviceUpgradeFailedReasonEnum's, when failed. */
        var failedReason: String? = null
    }
}
