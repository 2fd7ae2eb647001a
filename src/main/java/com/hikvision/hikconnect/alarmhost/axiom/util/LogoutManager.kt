package com.hikvision.hikconnect.alarmhost.axiom.util

import android.os.SystemClock

/**
 * The time the user last acted on an older alarm panel (refresh: a status query counts), from which the panel's idle
 * logout counts; nothing in the app logs out on it.
 */
class LogoutManager private constructor() {
    var lastRefreshTime = 0L
        private set

    fun refresh() {
        lastRefreshTime = SystemClock.elapsedRealtime()
    }

    companion object {
        private val instance = LogoutManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
