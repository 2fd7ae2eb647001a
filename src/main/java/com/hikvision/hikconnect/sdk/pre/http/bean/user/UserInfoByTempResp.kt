package com.hikvision.hikconnect.sdk.pre.http.bean.user

import com.hikvision.hikconnect.network.bean.BaseResp

/**
 * The account a temporary (transfer) token belongs to.
 */
class UserInfoByTempResp : BaseResp() {
    var username: String? = null
}
