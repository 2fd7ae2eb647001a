package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The detector the panel is enrolling in add mode: the zone it takes, its kind and the state of
 * the enrolment (status, an AsyncAddStatus name).
 */
class ConfigZoneInfo {
    var Zone: ZoneItem? = null

    class ZoneItem {
        var id: Int? = null
        var detectorType: String? = null
        var status: String? = null
    }
}
