package com.ys.devicemgr.data.datasource

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.filter.DeviceSwitchType

/**
 * Turns a switch of a device on or off in the cloud, and in the cache once the cloud has taken it.
 */
object SwitchStatusInfoRepository {

    @JvmStatic
    @Throws(YSNetSDKException::class)
    fun setSwitchStatus(deviceSerial: String, type: DeviceSwitchType, enable: Boolean) {
        DeviceManager.api()
            .setSwitchStatus(deviceSerial, 0, type.value, if (enable) 1 else 0).execute()
        DeviceManager.getDevice(deviceSerial).local()?.setSwitchStatus(type, enable)
    }
}
