package com.hikvision.hikconnect.axiom2.external.model

import android.content.Context
import unnamed.R

/** A smoke, heat or CO detector's health as the panel reports it, with the word the page shows. */
enum class HealthStatusEnum(val value: String, val nameResId: Int) {
    NORMAL("normal", R.string.hc_public_ok),
    ABNORMAL("abnormal", R.string.ax2_status_abnormal),
    ;

    companion object {
        /** An unknown value is shown as it came. */
        fun getDisplayName(context: Context, value: String): String =
            values().firstOrNull { it.value == value }?.let { context.getString(it.nameResId) } ?: value
    }
}
