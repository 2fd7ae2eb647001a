package com.hikvision.hikconnect.add.component.wificonfig.ap

import com.hikvision.ys.pub.ap.ACTIVATE_MODE
import com.hikvision.ys.pub.ap.AP_TYPE
import com.hikvision.ys.pub.ap.FIXED_IP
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
    /** The BSSID of the Wi-Fi the device is to join. */
    var bssid: String? = null
    var adminPassword: String? = null
    var activateMode = ACTIVATE_MODE.NORMAL_MODE
    var isPortal = false
    var isHm = false
    var fixedIp: FIXED_IP? = null
    /** What the set-up was for, as ApConfigService.onApConfigResult reads it (its branches follow the purposes). */
    val configState get() = netConfigPurpose ?: NetConfigPurpose.DEVICE_ADD
    /** An SMB camera set up together with its master. */
    var masterSlave = false

    // The set-up pages read these under other names.
    val purpose get() = netConfigPurpose
    val support5G get() = support5GWiFi
    val supportWiredConnection get() = supportLineConnect
    /** The verify code, from which the hotspot's password and the Wi-Fi request's key are made. */
    val wifiSsid get() = verifyCode
    val identify get() = verifyCode ?: ""
    val deviceLoginPassword get() = adminPassword ?: ""
    val netConfigEventInfo get() = deviceModel
    var is5GSupport by ::support5GWiFi
    var isLineSupport by ::supportLineConnect

    fun updatePassword(password: String) {
        verifyCode = password
    }

    class Builder {
        val info = ApConfigInfo()

        fun setDeviceId(deviceId: String?) = apply { info.deviceSerial = deviceId ?: "" }

        fun setNetConfigPurpose(purpose: NetConfigPurpose?) = apply { info.netConfigPurpose = purpose }

        fun setVerifyCode(verifyCode: String?) = apply { info.verifyCode = verifyCode }

        fun setApType(apType: AP_TYPE?) = apply { info.apType = apType }

        fun setFixedIp(fixedIp: FIXED_IP?) = apply { info.fixedIp = fixedIp }

        // The pages that start a set-up build it under these names too.
        val configInfo get() = info

        fun setVeriCode(verifyCode: String?) = setVerifyCode(verifyCode)

        fun deviceId(deviceId: String?) = setDeviceId(deviceId)

        fun netConfigPurpose(purpose: NetConfigPurpose?) = setNetConfigPurpose(purpose)

        fun veriCode(verifyCode: String?) = setVerifyCode(verifyCode)

        fun fixedIp(fixedIp: FIXED_IP?) = setFixedIp(fixedIp)

        fun apType(apType: AP_TYPE?) = setApType(apType)
    }
}
