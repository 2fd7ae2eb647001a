package com.hikvision.hikconnect.axiom2.constant

/** A receiving centre's protocol; one over EHome also needs the panel's EHome access set. */
enum class ProtocolTypeEnum(val type: String) {
    EHOME("EHome")
}
