package com.hikvision.hikconnect.entrance.api.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/** ARouter provider: the state of the entrance (door) devices the device list shows. */
interface IEntranceStatusService : IProvider {

    /** A door device was (re)loaded into the list. */
    fun updateEntranceStatus(deviceInfoEx: DeviceInfoEx)

    /** 1 when the device's entrance is usable. */
    fun getEntranceStatus(deviceSerial: String): Int
}
