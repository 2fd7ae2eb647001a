package com.hikvision.hikconnect.scancode.parse.templates

import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeExt
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult

/**
 * One line of ';'-separated fields: SN=serial (required), VC=verification code, MD=model,
 * MAC=MAC or IP address, NM=network mode, and the bare flags GL and TAP.
 */
class TemplateExt : AbstractTemplate() {
    override fun parse(codeContents: List<String>): QrCodeResult? {
        if (codeContents.size != 1 || !codeContents[0].contains(';')) return null
        val fields = HashMap<String, String>()
        val ext = QrCodeExt()
        for (part in codeContents[0].split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val eq = part.indexOf('=')
            when {
                eq > 0 -> fields[part.substring(0, eq).uppercase()] = part.substring(eq + 1)
                part.equals("GL", true) -> ext.gl = "GL"
                part.equals("TAP", true) -> ext.tap = "TAP"
                else -> return null
            }
        }
        val serial = fields["SN"]
        if (!isSerial(serial)) return null
        return QrCodeResult(serial!!, fields["VC"], fields["MD"], fields["MAC"], fields["NM"], ext)
    }
}
