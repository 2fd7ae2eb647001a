/*
 * Drives pan, tilt and zoom of a local device by sending command codes 11, 12 and 13 with a speed
 * through the inherited ptzProcessor on a pooled background thread. Unless silent is set, a
 * waiting dialog is shown before each command and dismissed after it. The device mode is read from
 * the LocalDevice, with 5 returned when none is available, and writes to it are saved through
 * LocalDeviceManager. Fetching PTZ status is not supported here.
 */
package unnamed

import com.hikvision.hikconnect.utils.ThreadManager
import com.elvoro.iVMS.entity.LocalDevice

class LocalPtzController(livePlayController: PlayerControl) : PtzControllerBase(livePlayController) {

    override fun ptzTilt(speed: Int) {
        sendPtzCommand(12, speed)
    }

    override fun getDeviceMode(): Int {
        return (deviceCameraInfo?.deviceInfo as LocalDevice?)?.deviceMode ?: 5
    }

    override fun ptzZoom(speed: Int) {
        sendPtzCommand(13, speed)
    }

    override fun ptzPan(speed: Int) {
        sendPtzCommand(11, speed)
    }

    override fun setDeviceMode(mode: Int) {
        if (deviceCameraInfo != null) {
            // deviceInfo must be a non-null LocalDevice here, or the cast throws, and saveDevice
            // persists the new mode.
            val localDevice = deviceCameraInfo!!.deviceInfo as LocalDevice
            localDevice.deviceMode = mode
            LocalDeviceManager.getInstance().saveDevice(localDevice, false)
        }
    }

    override fun fetchPtzStatus(refresh: Boolean, callback: ResultCallback<Void>) {
        // Callers must not ask this controller for PTZ status, because every call throws.
        throw UnsupportedOperationException()
    }

    fun sendPtzCommand(command: Int, value: Int) {
        if (!silent) {
            view.showWaitingDialog()
        }
        ThreadManager.getDefaultPool().execute(Runnable { runPtzCommand(this@LocalPtzController, command, value) })
    }

    private fun runPtzCommand(controller: LocalPtzController, command: Int, value: Int) {
        val ptz = controller.ptzProcessor
        if (ptz != null) {
            ptz.ptzControl(controller.deviceCameraInfo?.deviceInfoEx, controller
                    .deviceCameraInfo?.cameraInfoEx, controller.handler, command, value)
        }
        if (!controller.silent) {
            // Dismissal is posted to the handler so it runs on that handler's thread once
            // ptzControl has returned, even when no ptzProcessor was available.
            controller.handler.post { controller.view.dismissWaitingDialog() }
        }
    }
}
