package com.hikvision.hikconnect.axiom2.constant

import android.content.Context
import unnamed.R

/**
 * The days of the week under the panel's numbers, Monday 1 to Sunday 7, with their names.
 */
enum class WeekendEnum(val day: Int, val resId: Int) {
    MONDAY(1, R.string.monday),
    TUESDAY(2, R.string.tuesday),
    WEDNESDAY(3, R.string.wednesday),
    THURSDAY(4, R.string.thursday),
    FRIDAY(5, R.string.friday),
    SATURDAY(6, R.string.saturday),
    SUNDAY(7, R.string.sunday);

    companion object {
        /** The day's name; a number that names no day gives the number itself. */
        @JvmStatic
        fun getDisplayName(context: Context, day: Int): String =
            values().firstOrNull { it.day == day }?.let { context.getString(it.resId) } ?: day.toString()
    }
}
