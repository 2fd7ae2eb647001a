/*
 * Pairs each battery state, NONE plus LEVEL_1 to LEVEL_5, with the drawable resource id held in
 * resId.
 */
package com.hikvision.hikconnect.cameralist.home.card2.page.axpro

import unnamed.R


enum class BatteryLevel(val resId: Int){
    NONE(R.drawable.ic_info_battery_disconnect),
    LEVEL_1(R.drawable.ic_info_battery_20),
    LEVEL_2(R.drawable.ic_info_battery_40),
    LEVEL_3(R.drawable.ic_info_battery_60),
    LEVEL_4(R.drawable.ic_info_battery_80),
    LEVEL_5(R.drawable.ic_info_battery_full);

    companion object
}
