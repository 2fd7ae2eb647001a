package com.hikvision.hikconnect.entrance.main

import android.app.AlertDialog
import android.content.Context
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.utils.Utils
import unnamed.R

/**
 * The entrance door's operate dialog, shown as it is made: asks to open ([operate] 1) or close (0)
 * the device's door and, once confirmed, has its presenter send the command, saying how it went.
 */
class EntranceDoorOperateDialog(context: Context, deviceInfoExt: DeviceInfoExt, private val operate: Int) : AlertDialog(context) {
    private val presenter = EntranceDoorOperateDialogPresent(this, deviceInfoExt)

    init {
        setMessage(context.getString(if (operate == 1) R.string.execute_open_door else R.string.execute_close_door))
        setButton(BUTTON_NEGATIVE, context.getString(R.string.hc_public_cancel)) { dialog, _ -> dialog.dismiss() }
        setButton(BUTTON_POSITIVE, context.getString(R.string.hc_public_ok)) { _, _ -> presenter.operateDoor(operate) }
        show()
    }

    fun onSuccess() {
        Utils.showToast(context, if (operate == 1) R.string.opendoor_success else R.string.closedoor_success)
    }

    /** The device's error code, if any, follows the failure. */
    fun showError(errorCode: Int) {
        val fail = context.getString(R.string.hc_public_operational_fail)
        Utils.showToast(context, if (errorCode == 0) fail else "$fail ($errorCode)")
    }
}
