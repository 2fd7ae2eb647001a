package com.hikvision.hikconnect.sdk.util

import android.content.Context
import unnamed.AppContext

/** The Wi-Fi passwords the user typed, kept per Wi-Fi name so that the set-up offers them again. */
object WifiInfoUtils {
    private fun preferences() = AppContext.instance.appContext.getSharedPreferences("wifi_passwords", Context.MODE_PRIVATE)

    @JvmStatic
    fun getWifiPwd(ssid: String?): String? = ssid?.let { preferences().getString(it, null) }

    @JvmStatic
    fun saveWifiPwd(ssid: String, password: String) {
        preferences().edit().putString(ssid, password).apply()
    }
}
