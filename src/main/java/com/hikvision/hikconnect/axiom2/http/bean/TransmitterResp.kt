package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The transmitter the panel is enrolling in add mode: the state of the enrolment (status, an
 * AsyncAddStatus name) and the zones it brings.
 */
class TransmitterResp {
    @set:JvmName("assignTransmitterId")
    var transmitterId: Int? = null
    var name: String? = null
    var seq: String? = null
    var status: String? = null
    var zoneList: List<Zone>? = null

    fun setTransmitterId(id: Int?) {
        transmitterId = id
    }

    class Zone {
        var zoneID: Int? = null
    }
}
