package com.hikvision.hikconnect.axiom2.constant

import unnamed.R

/** A rechargeable battery's level icon; the levels and pictures are the plain battery's. */
enum class RechargeBatteryLevelEnum(val resId: Int) {
    NONE(R.drawable.axiom2_status_battery_0),
    LEVEL_1(R.drawable.axiom2_status_battery_1),
    LEVEL_2(R.drawable.axiom2_status_battery_2),
    LEVEL_3(R.drawable.axiom2_status_battery_3),
    LEVEL_4(R.drawable.axiom2_status_battery_4),
    LEVEL_5(R.drawable.axiom2_status_battery_5),
    ;

    companion object {
        fun fromValue(percentage: Int?) = values()[BatteryLevelEnum.fromPercentage(percentage).ordinal]
    }
}
