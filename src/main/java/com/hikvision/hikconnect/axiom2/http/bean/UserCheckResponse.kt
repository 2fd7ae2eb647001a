package com.hikvision.hikconnect.axiom2.http.bean

/** The panel accepted the signed-in cloud user: the user's remote permissions on it. */
class UserCheckResponse : BaseResponseStatusResp() {
    var RemotePermission: UserPermissionResp.RemotePermission? = null
}
