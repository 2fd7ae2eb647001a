package com.hikvision.hikconnect.sdk.pre.http.bean.account

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.sdk.pre.model.account.terminalbind.TerminalBindUserInfo

/**
 * Sent with the sign-in error 106002 (terminal not bound): where the binding code can go.
 */
class TerminalBindUserInfoResp : BaseRespV3() {
    var contact: TerminalBindUserInfo? = null
}
