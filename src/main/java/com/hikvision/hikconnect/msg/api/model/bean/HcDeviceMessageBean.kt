/*
 * Holds per-device message summaries, where each entry pairs a device serial with unread and total
 * counts, and all are null by default.
 */
package com.hikvision.hikconnect.msg.api.model.bean

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.bean.ProguardFree

class HcDeviceMessageBean : BaseRespV3(), ProguardFree{
    var summaries: List<DeviceMessage>? = null

    class DeviceMessage: ProguardFree{
        var unread: Int? = null
        var total: Int? = null
        var deviceSerial: String? = null
    }
}
