package com.hikvision.hikconnect.add.netconnect

import com.hikvision.hikconnect.sdk.pre.model.device.add.SearchDeviceInfo

/** What the server's search for a device gave: the device, and the error code (-1 none). */
class RemoteSearchResult {
    var errorCode = -1
    var deviceInfo: SearchDeviceInfo? = null
}
