package com.hikvision.hikconnect.axiom2.constant

/**
 * Entering or leaving one of the panel's modes (adding devices, a USSD query, ...).
 */
enum class CtrlMode {
    enter, exit
}
