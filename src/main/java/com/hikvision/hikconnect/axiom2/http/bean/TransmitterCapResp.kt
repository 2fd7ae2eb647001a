package com.hikvision.hikconnect.axiom2.http.bean

/** What a transmitter's settings take: the areas it may be linked to. */
class TransmitterCapResp {
    var linkageSubSystem: OptionNumberListResp? = null
}
