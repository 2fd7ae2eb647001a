package com.hikvision.hikconnect.routertemp.api.model.saas

/** A device (or one of its channels) of a site, with the policies it is shared under. */
class DevicesEntity {
    var deviceSerial: String = ""
    var deviceName: String? = null
    var deviceType: String? = null
    var channelNo: String = ""
    var channelName: String? = null
    var relPolicy: List<Int>? = null
    var thirdPartyCompanyName: String? = null
}
