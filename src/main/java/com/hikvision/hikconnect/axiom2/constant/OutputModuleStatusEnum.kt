package com.hikvision.hikconnect.axiom2.constant

import android.content.Context
import unnamed.R

/**
 * The input mode of a zone on a module (detectorInputMode), and the states of an output module's outputs and tamper
 * inputs (normally open or closed), with their labels; an unknown mode is shown as the panel names it.
 */
enum class OutputModuleStatusEnum(val status: String, val resId: Int) {
    PULSE("pulse", R.string.ax2_input_mode_pulse),
    LATCH("latch", R.string.ax2_input_mode_latch),
    NORMALLY_OPEN("normallyOpen", R.string.ax2_normally_open),
    NORMALLY_CLOSED("normallyClosed", R.string.ax2_normally_closed);

    val stringId get() = resId

    companion object {
        @JvmStatic
        fun fromStatus(status: String?) = values().firstOrNull { it.status == status }

        @JvmStatic
        fun fromValue(value: String?) = fromStatus(value)

        @JvmStatic
        fun getDisplayName(context: Context, status: String?): String =
            values().firstOrNull { it.status == status }?.let { context.getString(it.resId) } ?: status.orEmpty()
    }
}
