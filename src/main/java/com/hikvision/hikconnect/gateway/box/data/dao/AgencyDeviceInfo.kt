package com.hikvision.hikconnect.gateway.box.data.dao

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/**
 * A device behind a gateway box (a cloud host), as the cloud lists it: its serial, its index on
 * the box, the box's serial, its name and model, and its channels. dbOrder keeps the cloud's order.
 */
class AgencyDeviceInfo {
    var deviceSerial: String? = null
    var deviceIndex: Int = 0
    var boxSerial: String? = null
    var deviceName: String? = null
    var deviceType: String? = null
    var dbOrder: Int = 0
    var channelList: List<AgencyChannelInfo>? = null

    /** The device as the app's device pages take it. */
    val agencyDeviceInfoEx: DeviceInfoEx by lazy {
        DeviceInfoEx().also {
            it.setDeviceSerial(deviceSerial)
            it.setDeviceName(deviceName)
            it.setModel(deviceType)
        }
    }
}

/** A channel of a device behind a gateway box; the loader gives it its device's serial, index and box. */
class AgencyChannelInfo {
    var deviceSerial: String? = null
    var deviceIndex: Int = 0
    var boxSerial: String? = null
    var channelNo: Int = 0
    var channelName: String? = null
}
