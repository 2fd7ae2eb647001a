package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** The panel's cloud users that a lookup found, and the nonce to sign the next request with. */
class CloudUserManageListResp : BaseResponseStatusResp() {
    var nonce: String? = null
    @SerializedName("List")
    var list: List<CloudUserManageResp>? = null
}
