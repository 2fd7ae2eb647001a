package com.hikvision.hikconnect.entrance.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.entrance.api.arouter.IEntranceStatusService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

import unnamed.DeviceSerialRegistry

/**
 * The state of the entrance devices' doors as the device lists show them: 1 when the door can be
 * worked from the app, 2 when it can't (offline, or not told yet).
 */
@Route(path = "/entrance/status/service")
class EntranceStatusServiceImpl : IEntranceStatusService {

    override fun init(context: Context?) {
    }

    override fun updateEntranceStatus(deviceInfoEx: DeviceInfoEx) {
        DeviceSerialRegistry.deviceSerialStatus[deviceInfoEx.deviceSerial] = if (deviceInfoEx.isOnline) 1 else 2
    }

    override fun getEntranceStatus(deviceSerial: String): Int = DeviceSerialRegistry.deviceSerialStatus[deviceSerial] ?: 2
}
