package com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant

import unnamed.R

/**
 * The functions a keyfob key can be given, by the name the panel uses, with the label shown for
 * each.
 */
enum class KeyforFunctionEnum(val key: String, val resId: Int) {
    away("away", R.string.ax2_status_away),
    stay("stay", R.string.ax2_status_stay),
    disarm("disarm", R.string.ax2_status_disarm),
    panicAlarm("panicAlarm", R.string.ax2_one_key_alarm),
    disable("disable", R.string.ax2_hostdef_disable);

    companion object {
        /**
         * The function with the given name, or null for an unknown one.
         */
        @JvmStatic
        fun getFunctionEnum(key: String?): KeyforFunctionEnum? = values().firstOrNull { it.key == key }
    }
}
