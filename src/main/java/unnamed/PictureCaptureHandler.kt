/*
 * Takes pictures for a play window and relays the outcome to its listeners. capturePicture checks
 * support and storage before asking the play controller to capture. The result comes back through
 * handleMessage, which stores the saved path and passes success or failure to every registered
 * listener. capturedFilePath holds the last saved picture.
 */
package unnamed

import android.os.Build
import android.os.Message
import android.text.TextUtils
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.sdk.main.RootActivity
import com.hikvision.hikconnect.utils.StorageUtils
import com.hikvision.hikconnect.utils.Utils

open class PictureCaptureHandler : PlayController3, CaptureListener {
    constructor(controller: PlayController) : super(controller) {}

    var capturedFilePath: String? = null

    /** The picture last saved, under the name the capture pages read. */
    val captureFilePath: String? get() = capturedFilePath

    /** The controller of another component on the same window, under the name the time-bar capture controller calls. */
    fun findComponent(key: ComponentKey): PlayController3? = getComponent(key)

    /** Whether the capture page is shown over the window. */
    fun isVisibly(): Boolean = (component as? PlayPageController)?.isShown() == true

    /**
     * check storage permission
     */
    fun requestStoragePermission() {
        // From API level 30 (Build.VERSION_CODES.R) the capture starts at once. Older versions
        // first ask for WRITE_EXTERNAL_STORAGE through the RootActivity, with
        // CapturePermissionCallback handling the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            capturePicture()
        } else {
            (component?.fragment?.activity as RootActivity?)?.checkAndRequestPermission(
                CapturePermissionCallback(this),
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        }
    }

    override fun handleMessage(what: Int, msg: Message): Boolean {
        when (what) {
            // capture succeeded, msg.obj holds the file path
            108 -> {
                val filePath = msg.obj as String
                // An empty path is still treated as handled, but it plays no sound, keeps the old
                // path and notifies no listener.
                if (!TextUtils.isEmpty(filePath)) {
                    AudioRouteManager.instance.playSound(1)
                    // The path is stored before listeners hear of success, so a listener can read
                    // captureFilePath at once.
                    capturedFilePath = filePath
                    onCaptureSuccess(filePath)
                }
            }
            // capture failed
            109 -> {
                baseActivity.showToast(R.string.remoteplayback_capture_fail)
                onCaptureFailed()
            }
            else -> return false
        }
        return true
    }

    fun capturePicture() {
        // The three checks run in order. Each one stops the capture with a toast and
        // onCaptureFailed, so listeners hear of the failure even though the play controller is
        // never asked.
        if (isCaptureNotSupported) {
            Utils.showToast(
                context,
                R.string.kNotSupportCaptureAndEnlargeAndFisheye
            )
            onCaptureFailed()
            return
        }
        if (!StorageUtils.isSdCardAvailable()) {
            baseActivity.showToast(R.string.remoteplayback_SDCard_disable_use)
            onCaptureFailed()
            return
        }
        val availableStorageSize = StorageUtils.getAvailableStorageSize()
        // 1024 * 1024 * 10 is 10,485,760; any available storage size below that stops the capture.
        if (availableStorageSize < 1024 * 1024 * 10) {
            baseActivity.showToast(R.string.remoteplayback_capture_fail_for_memory)
            onCaptureFailed()
            return
        }
        playController.capturePicture()
    }

    override fun onCaptureFailed() {
        // Every listener must be a CaptureListener, or the cast throws.
        for (listener in listeners) {
            (listener as CaptureListener).onCaptureFailed()
        }
    }

    override fun onCaptureSuccess(filePath: String) {
        for (listener in listeners) {
            (listener as CaptureListener).onCaptureSuccess(filePath)
        }
    }
}
