package com.elvoro.iVMS.entity

import java.io.Serializable

/**
 * A device carried in the QR code that a VMS client shows to hand its local devices over. The code
 * opens with a header whose first four characters are its version ("0001" VMS-4200, "0002"
 * VMS-4500).
 */
class LocalDeviceQRCodeInfo : Serializable {

    class QRCodeHeader(private val version: String) {
        fun getVersion(): String = version
    }

    companion object {
        @JvmStatic
        fun getQRCodeHeader(content: String): QRCodeHeader =
            QRCodeHeader(if (content.length > 4 && content.take(4).all { it.isDigit() }) content.take(4) else "")
    }
}
