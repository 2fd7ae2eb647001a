package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The peripherals an upgrade request is about (to start or to ask after).
 */
open class UpgradeStatusReq {
    var operationType: String? = null
    var onlineUpgradeDevInfoList: MutableList<ExDeviceInfo>? = null

    class ExDeviceInfo(var moduleType: String?, var moduleID: Int?)
}
