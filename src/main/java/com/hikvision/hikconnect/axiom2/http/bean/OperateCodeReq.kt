package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The operate code (module password) sent with a command on one subsystem.
 */
class OperateCodeReq {
    @SerializedName("Operate")
    var operate: Operate? = null

    class Operate {
        var moduleOperateCode: String? = null
    }
}
