package com.hikvision.hikconnect.axiom2.http.bean

/**
 * A keyfob bound to a cloud user (CloudUserManage.remoteCtrlList).
 */
class UserRemoteCtrlInfo {
    var id: Int? = null
    var name: String? = null
    var serialNo: String? = null
}
