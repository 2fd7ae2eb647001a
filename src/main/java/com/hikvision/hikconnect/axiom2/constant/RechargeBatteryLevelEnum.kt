package com.hikvision.hikconnect.axiom2.constant

import unnamed.ResourceIds

/** A rechargeable battery's level icon; the levels and pictures are the plain battery's. */
enum class RechargeBatteryLevelEnum(val resId: Int) {
    NONE(ResourceIds.axiom2_status_battery_0),
    LEVEL_1(ResourceIds.axiom2_status_battery_1),
    LEVEL_2(ResourceIds.axiom2_status_battery_2),
    LEVEL_3(ResourceIds.axiom2_status_battery_3),
    LEVEL_4(ResourceIds.axiom2_status_battery_4),
    LEVEL_5(ResourceIds.axiom2_status_battery_5),
    ;

    companion object {
        fun fromValue(percentage: Int?) = values()[BatteryLevelEnum.fromPercentage(percentage).ordinal]
    }
}
