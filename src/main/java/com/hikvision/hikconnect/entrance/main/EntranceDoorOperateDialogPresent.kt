/*
 * operateDoor, called from the dialog's OK button, sends the command through DoorControlApi with
 * Utils.applySchedulers. Each answer, wrapped in Optional, goes to EntranceDoorOperateObserver,
 * which is given this presenter.
 */
package com.hikvision.hikconnect.entrance.main

import android.os.Handler
import android.os.Looper
import com.google.common.base.Optional
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.utils.Utils
import unnamed.DoorControlApi
import unnamed.EntranceDoorOperateObserver

/** Sends the door dialog's command (door 1 of channel 1) for [model]; [EntranceDoorOperateObserver] takes the answer. */
class EntranceDoorOperateDialogPresent(@JvmField val view: EntranceDoorOperateDialog, @JvmField val model: DeviceInfoExt) {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    fun operateDoor(operate: Int) {
        // Operate 1 sends "open"; any other value sends "close".
        DoorControlApi.remoteControlDoor(model.deviceSerial, 1, if (operate == 1) "open" else "close", 1, "")
            .rxRemote()
            .map { Optional.fromNullable(it) }
            .compose(Utils::applySchedulers)
            .subscribe(EntranceDoorOperateObserver(this))
    }
}
