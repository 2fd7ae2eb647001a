package com.hikvision.hikconnect.axiom2.http.bean.constant

/** A zone's state in the panel's zone status (its "status" value). */
enum class ZoneStatus(val status: String) {
    NORMAL("normal"),
    TRIGGER("trigger"),
    BREAK_DOWN("breakDown"),
    OFFLINE("offline"),
}
