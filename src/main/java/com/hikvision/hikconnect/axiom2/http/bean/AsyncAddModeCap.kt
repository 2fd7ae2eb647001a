package com.hikvision.hikconnect.axiom2.http.bean

/**
 * What the panel offers for enrolling one kind of wireless peripheral: the models it takes, the
 * keypads and wireless receivers it can enrol through, and its receiver modules.
 */
class AsyncAddModeCap {
    var deviceType: OptionListResp? = null
    var keypadAddress: OptionNumberListResp? = null
    var wirelessRecvAddress: OptionNumberListResp? = null
    var totalRecvModuleInfoList: List<TotalRecvModuleInfoResp>? = null
}
