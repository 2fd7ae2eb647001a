package com.elvoro.iVMS.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import unnamed.AppContextHolder

/**
 * The phone's network state: whether it has a network at all, and whether that network is a local
 * one (Wi-Fi or Ethernet) on which devices can be found.
 */
object NetStatusUtil {

    private fun capabilities(): NetworkCapabilities? {
        val manager = AppContextHolder.context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return null
        return manager.getNetworkCapabilities(manager.activeNetwork ?: return null)
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean = capabilities() != null

    @JvmStatic
    fun isLanConnected(): Boolean {
        val caps = capabilities() ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
}
