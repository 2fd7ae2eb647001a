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
    /** The areas the transmitter is linked to, by id. */
    var linkageSubSystem: MutableList<Int>? = null

    /** A copy to edit before a save (its lists copied too). */
    fun copy() = TransmitterResp().also {
        it.transmitterId = transmitterId
        it.name = name
        it.seq = seq
        it.status = status
        it.zoneList = zoneList?.toList()
        it.linkageSubSystem = linkageSubSystem?.toMutableList()
    }

    fun setTransmitterId(id: Int?) {
        transmitterId = id
    }

    class Zone {
        var zoneID: Int? = null
    }
}
