package com.ys.ezplayer.realplay

import android.os.Handler
import com.hc.CASClient.CASClient
import com.ys.ezplayer.common.GlobalHolder
import unnamed.PtzProcessor

/**
 * The one pan/tilt/zoom sender of the player library: converts the app's device and camera and
 * sends the command through the device command SDK on the calling thread.
 */
class RealPlayerCtrl private constructor() : PtzProcessor {

    override fun ptzControl(deviceInfo: Any?, cameraInfo: Any?, handler: Handler?, command: Int, action: Int, speed: Int) {
        val device = GlobalHolder.convertDevice(deviceInfo)
        val camera = GlobalHolder.convertCamera(cameraInfo)
        val result = if (device == null || camera == null) {
            400001
        } else {
            CASClient.getInstance().ptzControl(device.deviceSerial, camera.channelNo, command, action, speed)
        }
        handler?.obtainMessage(if (result == 0) 303 else 304, if (result == 0) command else result, action)?.sendToTarget()
    }

    companion object {
        private val INSTANCE = RealPlayerCtrl()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
