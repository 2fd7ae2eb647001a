/*
 * Accepts exactly two lines, a 9–12 character alphanumeric serial and then a six-capital-letter
 * verification code, and returns both; anything else gives null.
 */
package com.hikvision.hikconnect.scancode.parse.templates

import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult

/**
 * Two lines: the serial, then the verification code.
 */
class TemplateDouble : AbstractTemplate() {
    override fun parse(codeContents: List<String>): QrCodeResult? {
        if (codeContents.size != 2 || !isSerial(codeContents[0]) || !isVerifyCode(codeContents[1])) return null
        return QrCodeResult(codeContents[0], codeContents[1])
    }
}
