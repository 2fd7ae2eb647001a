package com.hikvision.hikconnect.scancode.parse.templates

import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult

/**
 * The usual device label: a web address line, then the serial, the verification code and the
 * model. Lines after the model are ignored.
 */
class TemplateNormal : AbstractTemplate() {
    override fun parse(codeContents: List<String>): QrCodeResult? {
        if (codeContents.size < 4) return null
        val host = codeContents[0]
        if (!host.contains('.') || host.contains(' ')) return null
        if (!isSerial(codeContents[1]) || !isVerifyCode(codeContents[2]) || !isModel(codeContents[3])) return null
        return QrCodeResult(codeContents[1], codeContents[2], codeContents[3])
    }
}
