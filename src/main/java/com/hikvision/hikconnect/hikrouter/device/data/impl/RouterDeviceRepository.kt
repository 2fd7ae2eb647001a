package com.hikvision.hikconnect.hikrouter.device.data.impl

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hikvision.hikconnect.hikrouter.device.data.dao.RouterDeviceInfo
import com.ys.devicemgr.data.DeviceDataRequest
import unnamed.AppContextHolder

/**
 * The routers kept on the phone, by MAC address, in the app's preferences. Each call is a
 * request whose local() reads or writes the store; there is no remote copy.
 */
object RouterDeviceRepository {
    private const val PREFS = "router_devices"
    private const val KEY = "devices"

    private fun prefs() = AppContextHolder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @Synchronized
    private fun load(): MutableList<RouterDeviceInfo> {
        val json = prefs().getString(KEY, null) ?: return ArrayList()
        return Gson().fromJson(json, object : TypeToken<ArrayList<RouterDeviceInfo>>() {}.type)
    }

    @JvmStatic
    fun getDeviceListLocal(): DeviceDataRequest<List<RouterDeviceInfo>> = DeviceDataRequest({ load() }, { null })

    @JvmStatic
    fun getDeviceInfoLocal(macAddress: String?): DeviceDataRequest<RouterDeviceInfo> =
        DeviceDataRequest({ load().firstOrNull { it.macAddress == macAddress } }, { null })

    /** Adds the router, or replaces the one kept under its MAC address. */
    @JvmStatic
    fun saveDeviceInfo(deviceInfo: RouterDeviceInfo): DeviceDataRequest<Unit> = DeviceDataRequest({
        synchronized(this) {
            val devices = load().filter { it.macAddress != deviceInfo.macAddress } + deviceInfo
            prefs().edit().putString(KEY, Gson().toJson(devices)).apply()
        }
    }, { null })
}
