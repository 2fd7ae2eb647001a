/*
 * Names the two battery kinds by their type strings.
 */
package com.hikvision.hikconnect.axiom2.constant

enum class BatteryTypeEnum(val type: String) {
    RECHARGE("rechargeable"),
    NONRECHARGE("nonRechargeable")
}
