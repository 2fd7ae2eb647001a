package com.hikvision.hikconnect.msg.api.model.bean

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * The number of service messages of a push type and read state.
 */
class SaasMessageCountResp : BaseRespSaaS() {
    var data: Int? = null
}
