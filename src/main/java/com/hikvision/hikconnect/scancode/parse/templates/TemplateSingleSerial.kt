/*
 * Accepts exactly one line that is wholly a 9–12 character alphanumeric serial, and returns a
 * result with only that serial.
 */
package com.hikvision.hikconnect.scancode.parse.templates

import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult

/**
 * A label that holds the serial alone.
 */
class TemplateSingleSerial : AbstractTemplate() {
    override fun parse(codeContents: List<String>): QrCodeResult? {
        if (codeContents.size != 1 || !isSerial(codeContents[0])) return null
        return QrCodeResult(codeContents[0])
    }
}
