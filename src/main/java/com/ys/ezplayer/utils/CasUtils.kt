package com.ys.ezplayer.utils

import com.hc.CASClient.CASClient
import com.hc.CASClient.ST_DEV_INFO
import com.hc.CASClient.ST_SERVER_INFO
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Helpers for the device command SDK: its time format, and running a command against a device.
 */
object CasUtils {
    private const val CAS_TIME = "yyyyMMdd'T'HHmmss'Z'"

    @JvmStatic
    fun convertCasTime(time: Calendar): String = SimpleDateFormat(CAS_TIME, Locale.ENGLISH).format(time.time)

    /**
     * Runs the command with the SDK and the device's connection; a command that answers false
     * fails with 400001.
     */
    @JvmStatic
    @Throws(PlayerException::class)
    fun doCasCommand(deviceInfo: DeviceParam, command: (CASClient, ST_DEV_INFO, String, ST_SERVER_INFO, Boolean) -> Boolean?) {
        val result = command(CASClient.getInstance(), ST_DEV_INFO(), deviceInfo.deviceSerial, ST_SERVER_INFO(), deviceInfo.isLocal)
        if (result == false) {
            throw PlayerException(400001)
        }
    }
}
