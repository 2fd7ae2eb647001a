package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The panel's check for new versions of its peripherals: processing (with its progress in
 * percent) or success.
 */
class UpgradePatrolStatusResp : BaseResponseStatusResp() {
    var status: String? = null
    var progress: Int? = null
}
