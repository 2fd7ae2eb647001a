package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** Looks a panel's cloud users up, here by user name. */
class GetUsersByTypeReq {
    @SerializedName("GetUserInfoByType")
    var getUserInfoByType: GetUserInfoByType? = null

    class GetUserInfoByType {
        var mode: String? = null
        @SerializedName("UserNameMode")
        var userNameMode: UserNameMode? = null
    }

    class UserNameMode {
        var userName: String? = null
    }
}
