/*
 * After play starts, this component hides the capture page's overlay and hides the page for the
 * current play source. About 100 ms later it passes the thumbnail and record file paths to the
 * page controller. Pausing reapplies the current source to the component, and resuming hides it
 * again.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.playui.common.ComponentKey

class CapturePlayComponent(playController: PlayController) : RecordController(playController) {
    private fun sendCaptureResult() {
        // Nothing is sent when component is null.
        val pageController = component as PlayPageController? ?: return
        val currentPlaySource = playController.currentPlaySource
        val bundle = Bundle()
        bundle.putString("com.hikvision.hikconnect.EXTRA_THUMBNAIL_FILE_PATH", thumbnailFilePath)
        bundle.putString("com.hikvision.hikconnect.EXTRA_RECORD_FILE_PATH", recordFilePath)
        pageController.displayPage(currentPlaySource, bundle)
    }

    override fun onPlayStarted(thumbnailPath: String, recordPath: String, saved: Boolean) {
        super.onPlayStarted(thumbnailPath, recordPath, saved)

        // hide the overlay of the capture page
        val capturePageController = getComponent(ComponentKey.CAPTURE)?.component as? PlayPageController
        capturePageController?.hideOverlay()
        component?.hideByPlaySource(playController.currentPlaySource)

        // The task is posted on the main looper, so the Bundle is built on the UI thread 100 ms
        // after the hide calls, reading the path fields as they are then.
        Handler(Looper.getMainLooper()).postDelayed({
            sendCaptureResult()
        }, 100)
    }

    override fun onResume() {
        super.onResume()
        component?.hideByPlaySource(playController.currentPlaySource)
    }

    override fun onPause() {
        super.onPause()
        component?.applySource(playController.currentPlaySource)
    }

}
