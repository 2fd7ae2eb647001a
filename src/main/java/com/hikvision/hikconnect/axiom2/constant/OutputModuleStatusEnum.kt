package com.hikvision.hikconnect.axiom2.constant

import android.content.Context
import unnamed.R

/**
 * The input mode of a zone on a module (detectorInputMode), with its label; an unknown mode is
 * shown as the panel names it.
 */
enum class OutputModuleStatusEnum(val status: String, val resId: Int) {
    PULSE("pulse", R.string.ax2_input_mode_pulse),
    LATCH("latch", R.string.ax2_input_mode_latch);

    companion object {
        @JvmStatic
        fun getDisplayName(context: Context, status: String?): String =
            values().firstOrNull { it.status == status }?.let { context.getString(it.resId) } ?: status.orEmpty()
    }
}
