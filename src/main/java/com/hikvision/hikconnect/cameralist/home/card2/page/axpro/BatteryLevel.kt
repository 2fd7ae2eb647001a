package com.hikvision.hikconnect.cameralist.home.card2.page.axpro

import unnamed.DrawableRes9

/**
 * NONE shows the disconnected icon, and LEVEL_1 to LEVEL_5 step from 20% to full.
 */
enum class BatteryLevel(val resId: Int){
    NONE(DrawableRes9.ic_info_battery_disconnect),
    LEVEL_1(DrawableRes9.ic_info_battery_20),
    LEVEL_2(DrawableRes9.ic_info_battery_40),
    LEVEL_3(DrawableRes9.ic_info_battery_60),
    LEVEL_4(DrawableRes9.ic_info_battery_80),
    LEVEL_5(DrawableRes9.ic_info_battery_full);

    companion object
}
