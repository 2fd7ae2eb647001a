package com.hikvision.hikconnect.axiom2.http.bean

/**
 * Asks which wired devices an access module can still take.
 */
class AddWiredExtDevCapReq {
    var accessModuleType: String? = null
    var accessModuleID: Int? = null
}
