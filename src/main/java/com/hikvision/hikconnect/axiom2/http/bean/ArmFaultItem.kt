package com.hikvision.hikconnect.axiom2.http.bean

/** A fault the panel checks before arming (name: an ArmFaultItemEnum key), and whether it is checked. */
class ArmFaultItem(var name: String? = null, var selected: Boolean = false)

/** The faults the panel checks before arming (made-up shape). */
class ArmFaultCfgResp : BaseResponseStatusResp() {
    var ArmFaultList: List<ArmFaultItem>? = null
}
