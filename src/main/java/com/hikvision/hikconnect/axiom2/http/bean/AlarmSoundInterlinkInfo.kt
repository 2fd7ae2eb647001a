package com.hikvision.hikconnect.axiom2.http.bean

import java.io.Serializable

/** The zones whose alarm also sounds a zone's siren (linkageZones), and those it may name. */
class AlarmSoundInterlinkInfo : Serializable {
    var linkageZones: MutableList<Int>? = null
    var supportLinkageZones: List<Int>? = null
}
