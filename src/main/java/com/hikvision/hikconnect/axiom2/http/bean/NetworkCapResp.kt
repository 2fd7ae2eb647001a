package com.hikvision.hikconnect.axiom2.http.bean

/**
 * Which network services the panel offers beyond its wired and cloud links.
 */
class NetworkCapResp : BaseResponseStatusResp(), IsapiData {
    var isSupportFtp: Boolean? = null
    var isSupportUpnp: Boolean? = null
}
