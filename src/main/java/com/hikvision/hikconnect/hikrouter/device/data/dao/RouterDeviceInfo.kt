package com.hikvision.hikconnect.hikrouter.device.data.dao

/**
 * A router the app keeps on the phone: its MAC address (its key), serial, name, the
 * administration password the app signs in with, its status code (0 signed in, -2 no password
 * set yet, 3001 another router answers, other codes the sign-in's), its product details and the
 * settings it supports.
 */
class RouterDeviceInfo {
    var macAddress: String = ""
    var deviceSerial: String? = null
    var routerName: String? = null
    var loginPwd: String = ""
    var onlineStatus: Int = -1
    var firm: String? = null
    var hard_ver: String? = null
    var release_date: String? = null
    var soft_ver: String? = null
    var model: String? = null
    var guideDone: Int = -1
    var hasGuestSetting: Boolean = false
    var hasLedSetting: Boolean = false
    var hasWifiSignalSetting: Boolean = false
}
