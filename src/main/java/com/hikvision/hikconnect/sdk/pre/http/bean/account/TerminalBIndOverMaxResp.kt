package com.hikvision.hikconnect.sdk.pre.http.bean.account

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * Sent with the sign-in error 101069 (too many bound terminals); kept for the terminal list page.
 */
class TerminalBIndOverMaxResp : BaseRespV3()
