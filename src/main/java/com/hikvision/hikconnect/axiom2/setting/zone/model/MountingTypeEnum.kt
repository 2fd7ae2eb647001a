package com.hikvision.hikconnect.axiom2.setting.zone.model

import android.content.Context
import unnamed.R

/** How a curtain detector is mounted, with the word the status page shows. */
enum class MountingTypeEnum(val value: String, val nameResId: Int) {
    WALL("wall", R.string.ax2_mounting_wall),
    CEILING("ceiling", R.string.ax2_mounting_ceiling),
    ;

    companion object {
        /** An unknown value is shown as it came. */
        fun getDisplayName(context: Context, value: String): String =
            values().firstOrNull { it.value == value }?.let { context.getString(it.nameResId) } ?: value
    }
}
