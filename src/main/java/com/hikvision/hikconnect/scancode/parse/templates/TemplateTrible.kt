/*
 * Accepts exactly three lines, checked in order: the serial, a six-capital verification code, then
 * a model like 'AB-C1'; the first failing check gives null.
 */
package com.hikvision.hikconnect.scancode.parse.templates

import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult

/**
 * Three lines: the serial, the verification code and the model.
 */
class TemplateTrible : AbstractTemplate() {
    override fun parse(codeContents: List<String>): QrCodeResult? {
        if (codeContents.size != 3 || !isSerial(codeContents[0]) || !isVerifyCode(codeContents[1]) ||
            !isModel(codeContents[2])
        ) return null
        return QrCodeResult(codeContents[0], codeContents[1], codeContents[2])
    }
}
