package com.hikvision.hikconnect.axiom2.http.bean

/**
 * What the panel offers for its cloud link: the network modes (keys, comma separated), and, when
 * present, the periodic test with its range of seconds.
 */
class EZVIZNetworkCap : BaseResponseStatusResp(), IsapiData {
    var netWork: Options? = null
    var periodicTestEnabled: Options? = null
    var periodicTestTime: RangeResp? = null

    class Options {
        var opt: String? = null
    }
}
