package com.hikvision.hikconnect.axiom2.setting.model

import unnamed.R

/**
 * The panel's ways to the cloud, in the order the page labels them, with the panel's key and the
 * tip the page shows for each.
 */
enum class EzvizNetworkTypeEnum(val key: Int, val tipsId: Int) {
    auto(0, R.string.ax2_network_mode_auto_tip),
    wiredDefault(1, R.string.ax2_network_mode_wired_first_tip),
    wired(2, R.string.ax2_network_mode_wired_tip),
    mobile(3, R.string.ax2_network_mode_mobile_tip);

    companion object {
        @JvmStatic
        fun fromKey(key: Int?) = values().firstOrNull { it.key == key }

        /** The mode whose key reads as the value, e.g. "2" of the capability's options. */
        @JvmStatic
        fun fromValue(value: Any?) = values().firstOrNull { it.key.toString() == value?.toString()?.trim() }
    }
}
