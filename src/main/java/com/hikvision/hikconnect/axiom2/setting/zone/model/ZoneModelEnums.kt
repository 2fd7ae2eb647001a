package com.hikvision.hikconnect.axiom2.setting.zone.model

import android.content.Context
import unnamed.R

/*
 * The values of a wired or transmitter zone's detector settings as the panel names them, with
 * their labels. A value the app doesn't know is shown as the panel gives it.
 */

private fun label(context: Context?, resId: Int?, value: String?): String =
    if (resId != null && context != null) context.getString(resId) else value.orEmpty()

/** How a zone's detector contact is wired: normally closed or open, with end-of-line resistors. */
enum class AlarmStatusEnum(val status: String, val resId: Int) {
    NC("NC", R.string.ax2_contact_nc),
    NO("NO", R.string.ax2_contact_no),
    EOL("EOL", R.string.ax2_contact_eol),
    DEOL_NC("DEOL_NC", R.string.ax2_contact_deol_nc),
    DEOL_NO("DEOL_NO", R.string.ax2_contact_deol_no);

    companion object {
        @JvmStatic
        fun getDisplayText(context: Context?, status: String?) = label(context, values().firstOrNull { it.status == status }?.resId, status)

        @JvmStatic
        fun getDisplayName(context: Context?, status: String?) = getDisplayText(context, status)
    }
}

/** The resistor wiring of a zone: which of alarm, tamper (lid) and fault it can tell apart. */
enum class DetectorWiringModeEnum(val status: String, val resId: Int, val supportAlarm: Boolean, val supportLid: Boolean) {
    NONE("none", R.string.ax2_wiring_none, false, false),
    SEOL("SEOL", R.string.ax2_wiring_seol, true, false),
    DEOL("DEOL", R.string.ax2_wiring_deol, true, true),
    TEOL("TEOL", R.string.ax2_wiring_teol, true, true);

    companion object {
        @JvmStatic
        fun fromStatus(status: String?) = values().firstOrNull { it.status == status }

        @JvmStatic
        fun getDisplayText(context: Context?, status: String?) = label(context, fromStatus(status)?.resId, status)

        @JvmStatic
        fun getDisplayName(context: Context?, status: String?) = getDisplayText(context, status)
    }
}

/** What a detector's anti-masking does when masked: alarm or report a fault. */
enum class AmModeEnum(val mode: String, val resId: Int) {
    ALARM("alarm", R.string.ax2_am_mode_alarm),
    FAULT("fault", R.string.ax2_am_mode_fault);

    companion object {
        @JvmStatic
        fun getDisplayText(context: Context?, mode: String?) = label(context, values().firstOrNull { it.mode == mode }?.resId, mode)

        @JvmStatic
        fun getDisplayName(context: Context?, mode: String?) = getDisplayText(context, mode)
    }
}

/** How sensitive a detector's anti-masking is. */
enum class AmSensitivityEnum(val level: String, val resId: Int) {
    LOW("low", R.string.ax2_level_low),
    MEDIUM("medium", R.string.ax2_level_medium),
    HIGH("high", R.string.ax2_level_high);

    companion object {
        @JvmStatic
        fun getDisplayText(context: Context?, level: String?) = label(context, values().firstOrNull { it.level == level }?.resId, level)

        @JvmStatic
        fun getDisplayName(context: Context?, level: String?) = getDisplayText(context, level)
    }
}
