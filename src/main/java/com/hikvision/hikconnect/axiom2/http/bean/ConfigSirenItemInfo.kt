package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The siren the panel is enrolling in add mode, with the state of the enrolment (status, an
 * AsyncAddStatus name).
 */
class ConfigSirenItemInfo {
    var Siren: SirenItem? = null

    class SirenItem {
        var id: Int? = null
        var name: String? = null
        var seq: String? = null
        var sirenColor: String? = null
        var status: String? = null
    }
}
