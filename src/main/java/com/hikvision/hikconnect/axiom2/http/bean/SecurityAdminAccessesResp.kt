package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The ports on which the panel takes its administration protocols (HTTP, HTTPS ...).
 */
class SecurityAdminAccessesResp : BaseResponseStatusResp() {
    @SerializedName("AdminAccessProtocolList")
    var adminAccessProtocolList: List<AdminAccessProtocolDTO> = ArrayList()

    class AdminAccessProtocolDTO {
        var id: Int = 1
        var enabled: Boolean = true
        var protocol: String? = "HTTP"
        var portNo: Int = 0
    }
}
