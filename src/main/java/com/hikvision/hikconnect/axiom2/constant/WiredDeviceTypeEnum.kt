package com.hikvision.hikconnect.axiom2.constant

import unnamed.R

/**
 * The kinds of wired peripheral the panel adds on a local or bus access module: the value the
 * panel uses, its name shown, and its place in the type list.
 */
enum class WiredDeviceTypeEnum(val type: String, val textResId: Int, val sort: Int) {
    ZONE("zone", R.string.ax2_dev_zone, 0),
    RELAY("relay", R.string.ax2_dev_relay, 1),
    SIREN("siren", R.string.ax2_dev_siren, 2);

    companion object {
        fun fromType(type: String?): WiredDeviceTypeEnum? = values().firstOrNull { it.type == type }
    }
}
