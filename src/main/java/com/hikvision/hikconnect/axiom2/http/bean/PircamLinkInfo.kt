package com.hikvision.hikconnect.axiom2.http.bean

import java.io.Serializable

/** The zones whose alarm makes a PIR camera take its pictures. */
class PircamLinkInfo : Serializable {
    var linkageZone: MutableList<Int>? = null
}
