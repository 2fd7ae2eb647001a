/*
 * Response bean extending BaseRespV3 with a message-type block and a list of per-device
 * string-to-boolean maps.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.option

import com.hikvision.hikconnect.network.bean.BaseRespV3

class DeviceNoDisturbResp : BaseRespV3() {

    var msgType: MessageType? = null

    var deviceData: List<HashMap<String, Boolean>>? = null

    class MessageType {

        var enabledTypes: Array<Int?>? = null

        var disabledTypes: Array<Int?>? = null

        var nodisturb: Int? = null
    }
}
