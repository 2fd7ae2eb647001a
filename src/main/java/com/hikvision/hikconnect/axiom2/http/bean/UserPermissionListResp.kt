package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The permissions of each of the panel's users, by user id.
 */
class UserPermissionListResp : BaseResponseStatusResp() {
    @SerializedName("List")
    var list: List<UserPermission>? = null
}
