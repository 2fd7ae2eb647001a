package com.hikvision.hikconnect.sdk.pre.model.qrcode

/**
 * A code another user shows to share a device: u is the share content the share service takes.
 */
class QRDeviceShare : QRBaseData() {
    var u: String = ""
}
