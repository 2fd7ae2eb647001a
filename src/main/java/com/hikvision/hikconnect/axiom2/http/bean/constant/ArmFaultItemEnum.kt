package com.hikvision.hikconnect.axiom2.http.bean.constant

import unnamed.R

/** The faults the panel may check before arming, by the panel's names, with their labels. */
enum class ArmFaultItemEnum(val key: String, val resId: Int) {
    MAIN_POWER("mainPowerFault", R.string.ax2_arm_fault_main_power),
    BATTERY("batteryFault", R.string.ax2_arm_fault_battery),
    TAMPER("tamperFault", R.string.ax2_arm_fault_tamper),
    NETWORK("networkFault", R.string.ax2_arm_fault_network),
    WIRELESS("wirelessFault", R.string.ax2_arm_fault_wireless);

    companion object {
        @JvmStatic
        fun getType(name: String?) = values().firstOrNull { it.key == name }
    }
}
