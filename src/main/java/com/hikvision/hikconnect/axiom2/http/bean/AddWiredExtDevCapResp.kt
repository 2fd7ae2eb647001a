package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The wired device types an access module can take and the channels still free for each.
 * accessModuleType is filled in by the app with the module type it asked for.
 */
class AddWiredExtDevCapResp {
    var accessModuleType: String? = null
    var type: OptionListResp? = null
    var zoneChannelID: OptionNumberListResp? = null
    var relayChannelID: OptionNumberListResp? = null
    var sirenChannelID: OptionNumberListResp? = null
}
