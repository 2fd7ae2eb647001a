package com.hikvision.hikconnect.axiom2.http.bean.constant

/**
 * A command on the subsystems: arm away, arm stay, disarm or clear the alarm. value is the panel's
 * name for the arming state it leads to.
 */
enum class ArmWay(val value: String) {
    AWAY("away"),
    STAY("stay"),
    DISARM("disarm"),
    CLEAR("clear")
}
