/*
 * Drives PTZ for a local device: direction and zoom calls map to command codes for sendPtzCommand,
 * which runs the ptz processor on a ThreadManager worker and brackets it with a waiting dialog
 * unless silent. setPtzFocus stores its value as the device's ptzSpeed, which getPtzSpeed reads
 * back.
 */
package unnamed

import com.hikvision.hikconnect.utils.ThreadManager
import com.elvoro.iVMS.entity.LocalDevice

class LocalPtzController(livePlayController: PlayController) :
    PtzControllerBase(livePlayController) {
    fun sendPtzCommand(command: Int, action: Int) {
        if (!this.silent) {
            this.getPlayView().showWaitingDialog()
        }
        ThreadManager.getInstance().execute {
            ptzProcessor?.ptzControl(playController.getDeviceCameraItem()?.deviceInfoEx,
                    playController.getDeviceCameraItem()?.cameraInfoEx, handler, command, action)
            if (!silent) {
                // Posted through the handler so the dialog is dismissed on the handler's thread,
                // after ptzControl has returned.
                handler?.post { getPlayView().dismissWaitingDialog() }
            }
        }
    }

    override fun getPtzSpeed(): Int {
        // Falls back to 5 when there is no camera item or its device info is null.
        val device = playController.getDeviceCameraItem()?.deviceInfo as LocalDevice?
        return device?.ptzSpeed ?: 5
    }

    override fun sendPtzDirection(v: Int) {
        sendPtzCommand(13, v)
    }

    override fun setPtzDirection(v: Int) {
        sendPtzCommand(12, v)
    }

    override fun setPtzFocus(v: Int) {
        if (playController.getDeviceCameraItem() != null) {
            (playController.getDeviceCameraItem()!!.deviceInfo as LocalDevice).ptzSpeed = v
            LocalDeviceManager.getInstance().updateDevice(playController.getDeviceCameraItem()!!
                .deviceInfo as LocalDevice, false)
        }
    }

    override fun setPtzLock(locked: Boolean, resultCallback2: ResultCallback2<Void?>?) {
        throw UnsupportedOperationException()
    }

    override fun setPtzZoom(v: Int) {
        sendPtzCommand(11, v)
    }
}
