package com.hikvision.hikconnect.devicesetting.area

import android.content.Context
import android.content.Intent
import com.hikvision.hikconnect.devicesetting.DevicePageActivity

/** The older detection area page of a device (EXTRA_DEVICE_ID). It names its device. */
class OldAreaDrawingActivity : DevicePageActivity("com.hikvision.hikconnect.EXTRA_DEVICE_ID") {
    companion object {
        fun start(context: Context, deviceId: String) {
            context.startActivity(Intent(context, OldAreaDrawingActivity::class.java)
                .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceId))
        }
    }
}
