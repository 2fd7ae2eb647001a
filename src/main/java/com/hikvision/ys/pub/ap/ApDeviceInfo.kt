package com.hikvision.ys.pub.ap

import com.hikvision.ys.pub.sadp.SadpDeviceInfo
import java.io.Serializable

/**
 * A device being set up over its hotspot or the local network, as the set-up pages know it: its
 * serial, its state (activated, cloud platform supported and open), the kind of hotspot it opened
 * and where it answers.
 */
class ApDeviceInfo : Serializable {
    var deviceSerialNo: String? = null
    var fullSerialNo: String? = null
    var verifyCode: String? = null
    /** 0 once the device has its admin password (activated), as a search reports it. */
    var isActivated = 1
    /** 1 when the device supports the cloud platform. */
    var enableHCPlatform = 0
    /** 1 when the device's cloud platform is open. */
    var isOpenHCPlatform = 0
    var apConfigType: AP_TYPE? = null
    /** 1 when the phone reaches the device over the device's own hotspot. */
    var netConfigType = 0
    var ipV4Address: String? = null
    var port = 0

    val httpPort get() = port

    /** 1 not activated yet, 2 activated with its cloud platform closed, 3 ready for the Wi-Fi. */
    val status get() = if (isActivated != 0) 1 else if (isOpenHCPlatform != 1) 2 else 3

    companion object {
        @JvmStatic
        fun convertBySadp(sadp: SadpDeviceInfo) = ApDeviceInfo().apply {
            deviceSerialNo = sadp.deviceSerialNo
            fullSerialNo = sadp.fullSerialNo
            isActivated = sadp.isActivated
            enableHCPlatform = sadp.enableHCPlatform
            isOpenHCPlatform = sadp.isOpenHCPlatform
            ipV4Address = sadp.ipV4Address
            port = sadp.port
        }
    }
}
