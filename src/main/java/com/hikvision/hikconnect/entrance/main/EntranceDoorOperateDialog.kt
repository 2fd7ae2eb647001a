package com.hikvision.hikconnect.entrance.main

import android.app.AlertDialog
import android.content.Context
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.utils.Utils
import unnamed.DoorStrings

/**
 * The entrance door's operate dialog, shown as it is made: asks to open ([operate] 1) or close (0)
 * the device's door and, once confirmed, has its presenter send the command, saying how it went.
 */
class EntranceDoorOperateDialog(context: Context, deviceInfoExt: DeviceInfoExt, private val operate: Int) : AlertDialog(context) {
    private val presenter = EntranceDoorOperateDialogPresent(this, deviceInfoExt)

    init {
        setMessage(context.getString(if (operate == 1) DoorStrings.execute_open_door else DoorStrings.execute_close_door))
        setButton(BUTTON_NEGATIVE, context.getString(DoorStrings.hc_public_cancel)) { dialog, _ -> dialog.dismiss() }
        setButton(BUTTON_POSITIVE, context.getString(DoorStrings.hc_public_ok)) { _, _ -> presenter.operateDoor(operate) }
        show()
    }

    fun onSuccess() {
        Utils.showToast(context, if (operate == 1) DoorStrings.opendoor_success else DoorStrings.closedoor_success)
    }

    /** The device's error code, if any, follows the failure. */
    fun showError(errorCode: Int) {
        val fail = context.getString(DoorStrings.hc_public_operational_fail)
        Utils.showToast(context, if (errorCode == 0) fail else "$fail ($errorCode)")
    }
}
