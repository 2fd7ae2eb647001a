package com.hikvision.hikconnect.axiom2.http.bean

/** An area of such a request: its id, whether a fault stops arming, and the module's code. */
class SubSysInfo {
    var id: Int = 0
    var preventFaultArm: Boolean? = null
    var moduleOperateCode: String? = null
}
