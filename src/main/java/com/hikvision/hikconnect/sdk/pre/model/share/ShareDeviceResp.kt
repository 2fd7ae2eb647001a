package com.hikvision.hikconnect.sdk.pre.model.share

/** A request to a device's owner to share it: the device, the permission bits asked for, a note. */
class ShareDeviceResp {
    var subSerial: String? = null
    var permission: Int = 0
    var remark: String? = null

    override fun toString() = "ShareDeviceResp(subSerial=$subSerial, permission=$permission, remark=$remark)"
}
