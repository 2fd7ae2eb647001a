package com.hikvision.hikconnect.axiom2.constant

/**
 * The on/off state of an output as the panel names it.
 */
enum class WirelessDeviceStatus(val status: String) {
    ON("on"),
    OFF("off")
}
