/*
 * Keeps one flag, whether the message tip was read, in a private SharedPreferences file named
 * after the class. Call init first, because until then reads return false and writes are dropped.
 */
package com.hikvision.hikconnect.utils

import android.content.Context
import android.content.SharedPreferences

class SPManager {
    @JvmField
    var preferences: SharedPreferences? = null

    fun init(context: Context): SPManager {
        preferences = context.getSharedPreferences("SPManager", Context.MODE_PRIVATE)
        return this
    }

    fun isMessageTipReaded(): Boolean {
        return preferences?.getBoolean("MessageTipReaded", false) ?: false
    }

    fun setMessageTipReaded(result: Boolean) {
        preferences?.edit()?.putBoolean("MessageTipReaded", result)?.apply()
    }
}
