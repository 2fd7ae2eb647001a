/*
 * Picks one of six battery icons from a charge percentage, in steps of twenty points.
 */
package com.hikvision.hikconnect.axiom2.constant

import unnamed.R

enum class BatteryLevelEnum(val resId: Int) {
    NONE(resId = R.drawable.axiom2_status_battery_0),
    LEVEL_1(resId = R.drawable.axiom2_status_battery_1),
    LEVEL_2(resId = R.drawable.axiom2_status_battery_2),
    LEVEL_3(resId = R.drawable.axiom2_status_battery_3),
    LEVEL_4(resId = R.drawable.axiom2_status_battery_4),
    LEVEL_5(resId = R.drawable.axiom2_status_battery_5),
    ;

    companion object BatteryLevelLookup {
        fun fromPercentage(percentage: Int?): BatteryLevelEnum {
            // Each lower bound is exclusive: 81 and above gives LEVEL_5, 80 gives LEVEL_4, 21
            // gives LEVEL_2 and 1 gives LEVEL_1. Null, 0 and negative values give NONE. Values
            // above 100 are not capped and give LEVEL_5.
            return when {
                percentage == null -> NONE
                percentage > 80 -> LEVEL_5
                percentage > 60 -> LEVEL_4
                percentage > 40 -> LEVEL_3
                percentage > 20 -> LEVEL_2
                percentage > 0 -> LEVEL_1
                else -> NONE
            }
        }
    }
}
