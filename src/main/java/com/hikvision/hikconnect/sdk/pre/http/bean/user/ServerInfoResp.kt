package com.hikvision.hikconnect.sdk.pre.http.bean.user

import com.hikvision.hikconnect.network.bean.BaseRespV3
import unnamed.ServerInfo

/** Answer of the cloud's settings for the signed-in account (the push server among them). */
class ServerInfoResp : BaseRespV3() {
    var serverInfo: ServerInfo? = null
}
