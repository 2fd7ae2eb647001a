package com.hikvision.hikconnect.sdk.pre.model.qrcode

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * The JSON of a device group share code: which share (qrId) and whether it needs a password.
 */
class QRRequestGroupShare : ProguardFree {
    var qrId: String? = null
    var isEncrypt: Boolean = false
}
