package com.ys.ezplayer.common

import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.ys.ezplayer.utils.LogHelper
import unnamed.TrafficStatsManager

/**
 * What the player library asks of the app: the app's copy of a device, and where statistics go.
 * This base keeps the devices it was given, writes statistics to the log and adds up the traffic (the app counts it too).
 */
open class GlobalParamHolder {
    private val devices = HashMap<String, DeviceParam>()
    var trafficBytes = 0L
        private set

    open fun putDeviceInfo(deviceInfo: DeviceParam) {
        synchronized(devices) { devices[deviceInfo.deviceSerial] = deviceInfo }
    }

    open fun getDeviceInfo(deviceSerial: String?): DeviceParam? = synchronized(devices) { devices[deviceSerial] }

    open fun onDcLog(vararg jsons: String?) {
        jsons.forEach { LogHelper.d("PlayerStatistics", it) }
    }

    open fun onDcLog(event: Any) {
        LogHelper.d("PlayerStatistics", event.toString())
    }

    open fun onTrafficStatistics(bytes: Long) {
        synchronized(this) { trafficBytes += bytes }
        // The app's data use page shows it by network, today, this month and all time.
        TrafficStatsManager.getInstance().addFlow(bytes)
    }
}
