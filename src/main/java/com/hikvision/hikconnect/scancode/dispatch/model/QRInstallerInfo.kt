/*
 * Gson model of installer details from a QR code, built on QRBaseData. The JSON key "userid" maps
 * to installerId.
 */
package com.hikvision.hikconnect.scancode.dispatch.model

import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.sdk.pre.model.qrcode.QRBaseData

class QRInstallerInfo : QRBaseData(), ProguardFree {
    @SerializedName("userid")
    var installerId: String? = null

    var from: String? = null
}
