package com.elvoro.iVMS.entity

import org.json.JSONObject
import java.io.Serializable

/**
 * A device carried in the QR code that a VMS client shows to hand its local devices over. The code
 * opens with a header whose first four characters are its version ("0001" VMS-4200, "0002"
 * VMS-4500).
 */
class LocalDeviceQRCodeInfo() : Serializable {
    var deviceName: String = ""
    var regMode: Int = 0
    var channelCount: Int = 0

    /** A local device as carried in the code that the local device list builds. */
    constructor(device: LocalDevice) : this() {
        deviceName = device.deviceName
        regMode = device.regMode.modeValue
        channelCount = device.cameraListSize
    }

    /** A device as [toJson] writes it, read from a scanned device list. */
    constructor(json: JSONObject) : this() {
        deviceName = json.optString("deviceName")
        regMode = json.optInt("regMode")
        channelCount = json.optInt("channelCount")
    }

    fun toJson(): JSONObject = JSONObject()
        .put("deviceName", deviceName)
        .put("regMode", regMode)
        .put("channelCount", channelCount)

    class QRCodeHeader(private val version: String) {
        fun getVersion(): String = version
    }

    companion object {
        @JvmStatic
        fun getQRCodeHeader(content: String): QRCodeHeader =
            QRCodeHeader(if (content.length > 4 && content.take(4).all { it.isDigit() }) content.take(4) else "")
    }
}
