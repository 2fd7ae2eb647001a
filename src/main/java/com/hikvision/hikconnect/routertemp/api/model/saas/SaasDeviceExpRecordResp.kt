package com.hikvision.hikconnect.routertemp.api.model.saas

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * One device exception the SaaS service recorded: the device, the exception sub-type, when it
 * happened (epoch ms) and its handling state.
 */
class SaasDeviceExpRecordResp : ProguardFree {
    var deviceSerial: String? = null
    var exceptionType: Int? = null
    var exceptionSubType: Int? = null
    var time = 0L
    var dealState: Int? = null
}
