package com.hikvision.hikconnect.add.component.wificonfig.ap

import com.hikvision.ys.pub.ap.AP_TYPE
import com.hikvision.ys.pub.ap.NetConfigPurpose
import java.io.Serializable

/**
 * What the device Wi-Fi (AP) set-up pages need to know about the device being set up: its serial
 * and verify code, why it is set up, the kind of hotspot it opens and what it supports. Built with
 * [Builder] by the page that starts the set-up.
 */
class ApConfigInfo : Serializable {
    var deviceSerial: String = ""
    var verifyCode: String? = null
    var netConfigPurpose: NetConfigPurpose? = null
    var apType: AP_TYPE? = null
    var support5GWiFi = false
    var supportLineConnect = false
    /** True when the set-up is a step of adding the device. */
    var fromDeviceAdd = false
    var deviceModel: String? = null

    class Builder {
        val info = ApConfigInfo()

        fun setDeviceId(deviceId: String?) = apply { info.deviceSerial = deviceId ?: "" }

        fun setNetConfigPurpose(purpose: NetConfigPurpose?) = apply { info.netConfigPurpose = purpose }

        fun setVerifyCode(verifyCode: String?) = apply { info.verifyCode = verifyCode }

        fun setApType(apType: AP_TYPE?) = apply { info.apType = apType }
    }
}
