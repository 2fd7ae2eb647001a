package unnamed

import com.hikvision.hikconnect.entrance.capture.EntranceCaptureActivity

class EntranceCapturePermissionCallback(entranceCaptureActivity: EntranceCaptureActivity) : PermissionCallback3 {
    val activity: EntranceCaptureActivity = entranceCaptureActivity

    override fun onPermissionsGranted(perms: List<String>) {
    }

    /**
     * The capture screen cannot work without these permissions, so it closes on denial or cancel.
     */
    override fun onPermissionsDenied(perms: List<String>) {
        activity.finish()
    }

    override fun onPermissionsCancelled() {
        activity.finish()
    }
}
