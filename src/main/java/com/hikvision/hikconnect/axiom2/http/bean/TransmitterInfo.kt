package com.hikvision.hikconnect.axiom2.http.bean

/**
 * A transmitter's configuration: its name and serial, and whether it is still enrolled (related
 * false removes it).
 */
data class TransmitterInfo(
    var id: Int = 0,
    var name: String? = null,
    var seq: String? = null,
    var related: Boolean? = null
)
