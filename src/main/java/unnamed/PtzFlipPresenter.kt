/*
 * Sends a PTZ flip command for live view and forwards play start and stop to its child components.
 * sendPtzFlip runs the helper call on the caller's thread. It then posts the success or failure
 * toast, followed by the waiting dialog dismissal, to the player's handler, so the view updates
 * run in that order on that handler's thread. Of the play callbacks, started maps to onStart and
 * stopped maps to onStop; the rest do nothing.
 */
package unnamed

import android.os.Handler
import android.os.Message
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.exception.CASClientSDKException

class PtzFlipPresenter( playerControl: PlayerControl) :
    BaseLiveComponent(playerControl), MirrorActionListener {
    val ptzHelper = DeviceRenamer.getInstance()
    override fun onStart() {
        // Each component is cast to MirrorActionListener, so a component of any other type throws
        // ClassCastException.
        for (component in components) {
            (component as MirrorActionListener).onStart()
        }
    }

    override fun onStop() {
        for (component in components) {
            (component as MirrorActionListener).onStop()
        }
    }

    override fun addCallbacks() {
        addPlayListener(object : LivePlayCallback {
            override fun onPlayFailed(errorCode: Int) {

            }

            override fun onStreamTypeChanged(streamType: Int) {

            }

            override fun onPlayStarted() {
                this@PtzFlipPresenter.onStart()
            }

            override fun onWindowSelected(index: Int) {
            }

            override fun onPlayStopped() {
                this@PtzFlipPresenter.onStop()
            }

            override fun onPlayPaused() {

            }

            override fun onSoundStateChanged(enabled: Boolean, fromUser: Boolean) {

            }

        })
    }

    /**
     * Returning false leaves every message unhandled by this component.
     */
    override fun onMessage(what: Int, msg: Message): Boolean {
        return false
    }

    val uiHandler: Handler
        get() = playerControl.handler

    companion object {
        @JvmStatic
        fun sendPtzFlip(presenter: PtzFlipPresenter, action: String) {
            try {
                val helper = presenter.ptzHelper
                val deviceInfo: DeviceInfoEx? = presenter.deviceCameraInfo?.deviceInfoEx
                helper.sendFlip(deviceInfo, presenter.deviceCameraInfo?.cameraInfoEx, action)
                // Only the view update is posted; the flip itself has already finished on the
                // calling thread.
                presenter.uiHandler.post { onFlipSucceeded(presenter) }
            } catch (error: CASClientSDKException) {
                presenter.uiHandler.post { onFlipFailed(presenter, error) }
            }

            // This is posted after the result post, so the dialog closes after the toast is
            // queued, whichever branch ran.
            presenter.uiHandler.post { onFlipFinished(presenter) }
        }

        @JvmStatic
        fun onFlipSucceeded(presenter: PtzFlipPresenter) {
            presenter.view.showToast(R.string.set_ptz_flip_success)
        }

        @JvmStatic
        fun onFlipFailed(presenter: PtzFlipPresenter, error: CASClientSDKException) {
            // The failure text appends the SDK error code in parentheses; for example, code 380
            // gives the fail string followed by " (380)".
            presenter.view.showToast(presenter.context
                .getString(R.string.set_ptz_flip_fail) + " (" + error.errorCode
                    .toString() + ")")
        }

        @JvmStatic
        fun onFlipFinished(presenter: PtzFlipPresenter) {
            presenter.view.dismissWaitingDialog()
        }
    }
}
