package com.hikvision.hikconnect.convergence.page.detail

import unnamed.AppContext
import unnamed.R

/** How long an authorization lasts, as AuthTimeLimitDialog offers it: some hours, or without end (0). */
enum class AuthTimeLimit(private val hours: Int) {
    ONE_HOUR(1), TWO_HOUR(2), FOUR_HOUR(4), EIGHT_HOUR(8), PERMANENT(0);

    val label: String
        get() = AppContext.instance.context.run {
            if (hours == 0) getString(R.string.permanent) else getString(R.string.hour_key, hours)
        }
}
