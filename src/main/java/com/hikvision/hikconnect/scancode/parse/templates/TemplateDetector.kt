/*
 * Accepts only a single 'DT:model:serial' line and returns the serial with the model as the device
 * type.
 */
package com.hikvision.hikconnect.scancode.parse.templates

import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult

/**
 * A wireless detector's label: one line "DT:model:serial".
 */
class TemplateDetector : AbstractTemplate() {
    override fun parse(codeContents: List<String>): QrCodeResult? {
        if (codeContents.size != 1) return null
        val parts = codeContents[0].split(':')
        // 'DT:X1:AB1234567' passes; a ':' inside the model makes four parts and fails.
        if (parts.size != 3 || parts[0] != "DT" || parts[1].isEmpty() || !isSerial(parts[2])) return null
        return QrCodeResult(parts[2], deviceType = parts[1])
    }
}
