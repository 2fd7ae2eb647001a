package com.hikvision.hikconnect.sdk.arouter.qrcode

/**
 * What a device QR code says: the serial and, where the label gives them, the verification code,
 * the model, the MAC or IP address, the network mode and extra flags.
 */
class QrCodeResult(
    var deviceSerial: String,
    var verifyCode: String? = null,
    var deviceType: String? = null,
    var macIp: String? = null,
    var netMode: String? = null,
    var ext: QrCodeExt? = null
)
