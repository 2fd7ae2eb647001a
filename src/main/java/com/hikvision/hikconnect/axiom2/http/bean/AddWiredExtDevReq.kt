package com.hikvision.hikconnect.axiom2.http.bean

/**
 * Adds one wired device on an access module; the channel goes in the field of its type.
 */
class AddWiredExtDevReq {
    var accessModuleType: String? = null
    var accessModuleID: Int? = null
    var type: String? = null
    var zoneChannelID: Int? = null
    var relayChannelID: Int? = null
    var sirenChannelID: Int? = null
}
