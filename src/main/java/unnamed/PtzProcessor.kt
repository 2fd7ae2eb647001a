package unnamed

import android.os.Handler

/**
 * Sends pan/tilt/zoom commands to a camera. The result comes back on the handler: message 303
 * (arg1 command, arg2 action) on success, 304 (arg1 error code, arg2 action) on failure.
 */
interface PtzProcessor {
    fun ptzControl(deviceInfo: Any?, cameraInfo: Any?, handler: Handler?, command: Int, action: Int, speed: Int)

    /** A command sent without a speed (a local-network device's) goes at the speed a device has until one is set. */
    fun ptzControl(deviceInfo: Any?, cameraInfo: Any?, handler: Handler?, command: Int, action: Int) =
        ptzControl(deviceInfo, cameraInfo, handler, command, action, 5)
}
