/*
 * Handles the outcome of a permission request for the entrance capture activity: a grant does
 * nothing here, while a denial, permanent or not, finishes the activity.
 */
package unnamed

import com.hikvision.hikconnect.entrance.capture.EntranceCaptureActivity

class EntranceCapturePermissionCallback(entranceCaptureActivity: EntranceCaptureActivity) : PermissionCallback3 {
    val activity: EntranceCaptureActivity = entranceCaptureActivity

    override fun onPermissionGranted(perms: List<String>) {
    }

    override fun onPermissionDenied(perms: List<String>) {
        activity.finish()
    }

    override fun onPermissionDeniedPermanently() {
        activity.finish()
    }
}
