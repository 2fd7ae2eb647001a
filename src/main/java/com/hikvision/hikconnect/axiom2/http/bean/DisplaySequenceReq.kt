package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The whole order of the panel's device list, as the sort page saves it.
 */
class DisplaySequenceReq {
    var displaySequenceList: List<DisplaySequenceInfo>? = null
}
