package com.hikvision.hikconnect.axiom2.http.bean.constant

import unnamed.R

/**
 * A zone's type, as the panel names it in a zone's configuration (zoneType), with its label.
 */
enum class ZoneType(val value: String, private val resId: Int) {
    INSTANT("instant", R.string.zone_type_instant),
    DELAY("delay", R.string.zone_type_delay),
    FOLLOW("follow", R.string.zone_type_follow),
    PERIMETER("perimeter", R.string.zone_type_perimeter),
    TWO_FOUR("24h", R.string.ax2_24h_zone),
    TWO_FOUR_NO_SOUND("24hNoSound", R.string.zone_type_24h_no_sound),
    EMERGENCY("emergency", R.string.zone_type_emergency),
    FIRE("fire", R.string.type_fire),
    GAS("gas", R.string.zone_type_gas),
    MEDICAL("medical", R.string.zone_type_medical),
    TIMEOUT("timeout", R.string.zone_type_timeout),
    KEY("key", R.string.zone_type_key),
    DISABLED("disabled", R.string.zone_type_disabled);

    fun getResId() = resId

    companion object {
        /** An unknown or missing type reads as instant. */
        @JvmStatic
        fun getZoneType(value: String?): ZoneType = values().firstOrNull { it.value == value } ?: INSTANT

        /**
         * Types for which the panel sets other settings of the zone itself (a key zone or a 24-hour
         * one takes no arm-related settings), so the zone's configuration is read again after a
         * change to or from them.
         */
        @JvmStatic
        fun isNeedRefreshType(value: String?): Boolean = getZoneType(value) in
            listOf(KEY, TWO_FOUR, TWO_FOUR_NO_SOUND, EMERGENCY, FIRE, GAS, MEDICAL, TIMEOUT, DISABLED)
    }
}
