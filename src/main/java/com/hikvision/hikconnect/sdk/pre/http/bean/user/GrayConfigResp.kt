package com.hikvision.hikconnect.sdk.pre.http.bean.user

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfig

/** The gray configs the cloud holds for the account, among the keys asked for. */
class GrayConfigResp : BaseRespV3() {
    var configs: List<GrayConfig>? = null
}
