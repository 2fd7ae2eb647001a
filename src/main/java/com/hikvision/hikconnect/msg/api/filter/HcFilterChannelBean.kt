/*
 * Filter item for one device and a list of its channels; type is always the channel code, and
 * sortWeight starts at 16.
 */
package com.hikvision.hikconnect.msg.api.filter

import java.io.Serializable

class HcFilterChannelBean : HcFilterBean, Serializable {

    override val type: Int
        get() = HcFilterBean.TYPE_CHANNEL

    override var sortWeight: Int = HcFilterBean.SORT_WEIGHT_CHANNEL

    var deviceName: String? = null

    var deviceSerial: String? = null

    var channelNos: List<String>? = null
}
