package com.hikvision.hikconnect.sdk.pre.http.bean.other

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * Answer of the human-check challenge request.
 */
class GeetestResp : BaseRespV3()
