package com.hikvision.hikconnect.sdk.pre.model.qrcode

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * The fields every JSON QR code of the app carries: path names the action the code is for.
 */
open class QRBaseData : ProguardFree {
    var path: String? = null
}
