package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The repeater the panel is enrolling in add mode, with the state of the enrolment (status, an
 * AsyncAddStatus name).
 */
class ConfigRepeaterInfo {
    var Repeater: RepeaterItem? = null

    class RepeaterItem {
        var id: Int? = null
        var status: String? = null
    }
}
