/*
 * Applies a PTZ flip action to the current play item's device and camera. It registers itself,
 * plus a ButtonBarHost relay that forwards start and stop to this controller, which passes them to
 * each listener that is a ButtonBarListener. runPtzFlip calls the flip helper, then posts a
 * success toast or a failure toast with the SDK error code, and then the dialog dismissal.
 */
package unnamed

import android.os.Handler
import android.os.Message
import com.hikvision.hikconnect.sdk.exception.CASClientSDKException

class PtzFlipController(playController: PlayController) : PlayController3(playController), PlayCallback {
    private val flipHelper: DeviceRenamer

    /**
     * Read from the play controller on each access; when it is null, no toast or dismissal is
     * posted.
     */
    private val uiHandler: Handler?
        get() = playController.handler

    init {
        flipHelper = DeviceRenamer.getInstance()
    }

    override fun addListeners() {
        addListener(this)
        addListener(object : ButtonBarHost {
            override fun onStart() {
                this@PtzFlipController.onStart()
            }

            override fun onStop() {
                this@PtzFlipController.onStop()
            }
        })
    }

    override fun onStart() {
        for (listener in listeners) {
            (listener as? ButtonBarListener<*>)?.onStart()
        }
    }

    override fun onStop() {
        for (listener in listeners) {
            (listener as? ButtonBarListener<*>)?.onStop()
        }
    }

    /**
     * The flip runs on the calling thread, and only UI updates go to the handler. Exceptions other
     * than CASClientSDKException propagate and skip the dismissal.
     */
    fun runPtzFlip(action: String) {
        try {
            flipHelper.setPtzFlip(playController.getPlayItem()?.deviceInfoEx, playController.getPlayItem()?.cameraInfoEx, action)
            uiHandler?.post { showFlipSuccess() }
        } catch (e: CASClientSDKException) {
            uiHandler?.post {
                showFlipFailure(e)
            }
        }

        // Posted after the toast, so the handler's queue shows the toast before the dialog closes.
        uiHandler?.post { dismissFlipDialog() }

    }

    override fun handleMessage(what: Int, msg: Message): Boolean {
        return false
    }

    private fun showFlipSuccess() {
        view.showToast(R.string.set_ptz_flip_success)
    }

    private fun showFlipFailure(e: CASClientSDKException) {
        view.showToast("${context.getString(R.string.set_ptz_flip_fail)} (${e.errorCode})")
    }

    private fun dismissFlipDialog() {
        view.dismissWaitingDialog()
    }
}
