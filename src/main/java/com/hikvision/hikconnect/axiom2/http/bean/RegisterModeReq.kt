package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * Puts the panel's receiver into register mode, or takes it out: the peripherals switched on
 * meanwhile are enrolled. Unset fields are left out of the request.
 */
class RegisterModeReq {
    @SerializedName("RegisterMode")
    var registerMode: RegisterMode? = null

    class RegisterMode {
        var mode: String? = null
        var wirelessRecvAddress: Int? = null
        var keypadAddress: Int? = null
        var recvType: String? = null
        var recvID: Int? = null
        var exDevType: String? = null
    }
}
