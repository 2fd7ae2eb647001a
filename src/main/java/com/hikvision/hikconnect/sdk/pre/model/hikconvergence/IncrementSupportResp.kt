/*
 * Response listing services by integer code, each with a flag for whether it is open.
 */
package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class IncrementSupportResp : BaseRespSaaS() {
    var data: List<IncrementSupport> = arrayListOf()

    class IncrementSupport {
        var serviceName: Int = 0
        var openStatus: Boolean = false
    }
}
