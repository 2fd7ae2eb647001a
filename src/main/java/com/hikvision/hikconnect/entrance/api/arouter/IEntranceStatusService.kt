package com.hikvision.hikconnect.entrance.api.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/** ARouter provider: the state of the entrance (door) devices the device list shows. */
interface IEntranceStatusService : IProvider {

    /** A door device was (re)loaded into the list. */
    fun updateEntranceStatus(deviceInfoEx: DeviceInfoEx)

    /** 1 when the device's entrance is usable. */
    fun getEntranceStatus(deviceSerial: String): Int

    /** The same state as the home card asks for it (0 loading, 1 usable, 2 not). */
    fun getEntranceState(deviceSerial: String): Int = getEntranceStatus(deviceSerial)

    /** The door's state (0 open) as a gateway box reports it; -1 when none does. */
    fun getDoorStatus(deviceSerial: String): Int = -1
}
