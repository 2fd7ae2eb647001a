package com.hikvision.hikconnect.axiom2.http.bean.constant

/**
 * Whether the panel is told to enter or leave register mode.
 */
enum class RegisterModeEnum {
    enter,
    exit
}
