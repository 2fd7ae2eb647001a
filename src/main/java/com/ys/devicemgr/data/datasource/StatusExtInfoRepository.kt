package com.ys.devicemgr.data.datasource

import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.DeviceDataRequest
import com.ys.devicemgr.model.filter.DeviceStatusExtInfo

/**
 * The further state of one device, such as whether a firmware upgrade waits for it; only the
 * cloud knows it, so there is nothing cached.
 */
object StatusExtInfoRepository {

    @JvmStatic
    fun getStatusExtInfo(deviceSerial: String): DeviceDataRequest<DeviceStatusExtInfo> = DeviceDataRequest(
        { null },
        {
            DeviceManager.api().getStatusInfo(deviceSerial)
                .execute().body()?.statusExtInfo
        })
}
