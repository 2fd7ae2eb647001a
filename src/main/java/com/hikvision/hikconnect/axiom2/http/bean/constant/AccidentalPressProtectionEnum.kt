package com.hikvision.hikconnect.axiom2.http.bean.constant

import android.content.Context
import unnamed.R

/** How a panic button guards against an accidental press, with the word the status page shows. */
enum class AccidentalPressProtectionEnum(val type: String, val nameResId: Int) {
    DISABLED("disabled", R.string.ax2_hostdef_disable),
    LONG_PRESS("longPress", R.string.ax2_long_press),
    DOUBLE_PRESS("doublePress", R.string.ax2_double_press),
    ;

    companion object {
        /** An unknown type is shown as it came. */
        fun getTypeDesc(type: String, context: Context): String =
            values().firstOrNull { it.type == type }?.let { context.getString(it.nameResId) } ?: type
    }
}
