package com.hikvision.hikconnect.sdk.arouter.qrcode

import java.io.Serializable

/**
 * Extra flags a device QR code may carry: gl is "GL" for a device that joins through the
 * gateway link, tap is "TAP" for one added by a tap on the device.
 */
class QrCodeExt : Serializable {
    var gl: String? = null
    var tap: String? = null
}
