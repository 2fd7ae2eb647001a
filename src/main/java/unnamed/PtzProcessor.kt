package unnamed

import android.os.Handler

/**
 * Sends pan/tilt/zoom commands to a camera. The result comes back on the handler: message 303
 * (arg1 command, arg2 action) on success, 304 (arg1 error code, arg2 action) on failure.
 */
interface PtzProcessor {
    fun ptzControl(deviceInfo: Any?, cameraInfo: Any?, handler: Handler?, command: Int, action: Int, speed: Int)
}
