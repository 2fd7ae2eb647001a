/*
 * Response body that adds a nullable no-disturb status and interval to BaseRespV3.
 */
package com.hikvision.hikconnect.msg.net.bean

import com.hikvision.hikconnect.network.bean.BaseRespV3

class DeviceNoDisturbStatusResp : BaseRespV3() {
    var interval: Int? = null
    var nodisturbStatus: Int? = null
}
