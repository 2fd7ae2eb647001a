package com.ys.devicemgr.data.datasource

import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.filter.DeviceSwitchType
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.Null

/**
 * Turns a switch of a device on or off in the cloud, and in the cache once the cloud has taken it.
 */
object SwitchStatusInfoRepository {

    @JvmStatic
    fun setSwitchStatus(deviceSerial: String, type: DeviceSwitchType, enable: Boolean): BaseDataRequest<Null, Exception> =
        object : BaseDataRequest<Null, Exception>() {
            override fun rawLocal(dataRemote: Any?): Any? = dataRemote

            override fun rawRemote(dataLocal: Any?): Any {
                DeviceManager.api()
                    .setSwitchStatus(deviceSerial, 0, type.value, if (enable) 1 else 0).execute()
                DeviceManager.getDevice(deviceSerial).local()?.setSwitchStatus(type, enable)
                return Null.INSTANCE
            }
        }
}
