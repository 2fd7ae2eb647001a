package com.hikvision.hikconnect.axiom2.constant

import unnamed.R

/**
 * The arming state of a subsystem, by the panel's name for it, in the order the area cards read (by ordinal: stay
 * lights the card's Stay, away its Away, disarm neither).
 */
enum class SubStatusEnum(val value: String, val textResId: Int) {
    stay("stay", R.string.ax2_status_stay),
    away("away", R.string.ax2_status_away),
    disarm("disarm", R.string.ax2_status_disarm);

    companion object {
        /**
         * An unknown or null name gives null.
         */
        @JvmStatic
        fun fromValue(value: String?): SubStatusEnum? = values().firstOrNull { it.value == value }

        /**
         * The panel reports a subsystem that is arming in any other way (vacation, ...) as away.
         */
        @JvmStatic
        fun fromArming(arming: String?): SubStatusEnum? =
            if (arming == null) null else fromValue(arming) ?: away
    }
}
