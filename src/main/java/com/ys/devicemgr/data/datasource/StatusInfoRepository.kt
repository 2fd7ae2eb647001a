package com.ys.devicemgr.data.datasource

import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.DeviceDataRequest
import com.ys.devicemgr.model.filter.DeviceStatusInfo

/**
 * The state of one device: the cached one, or the cloud's, which then replaces the cached one.
 */
object StatusInfoRepository {

    @JvmStatic
    fun getStatusInfo(deviceSerial: String): DeviceDataRequest<DeviceStatusInfo> = DeviceDataRequest(
        { DeviceManager.getDevice(deviceSerial).local()?.statusInfo },
        {
            DeviceManager.api().getStatusInfo(deviceSerial)
                .execute().body()?.statusInfo?.also {
                    it.deviceSerial = deviceSerial
                    DeviceManager.saveStatusInfo(it)
                }
        })
}
