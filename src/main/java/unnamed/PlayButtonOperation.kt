/*
 * The play/pause button of the live play view. A click stops the current controller if it is
 * playing and otherwise starts it, logging a different event id for each case. updateView shows
 * the pause or play icon, and disables the button when the camera is null or offline. The class
 * registers itself as the playback callback, so onStart and onPlaybackEnd rebind the views.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.playui.base.page.WindowMode

class PlayButtonOperation(playbackComponent: PlayComponent) : BasePlayView(playbackComponent), PlayCallback {
    private val component = playbackComponent

    init {
        registerCallback(this)
    }

    override fun onButtonClick(i: Int, view: View, dj: DeviceCameraItem?) {
        val k = this.component.currentController
        // With no controller, a click still logs 110001 but starts nothing.
        if (k != null && k.isPlaying()) {
            CommonHelpers.logAppBtnEvent(110017)
            k?.stopPlay()
        } else {
            CommonHelpers.logAppBtnEvent(110001)
            if (k != null) {
                k.playController.startPlay(true)
            }
        }
    }

    override fun updateView(i: Int, view: View, dj: DeviceCameraItem?, windowMode: WindowMode) {
        val imageButton = view as ImageButton
        if (dj != null && dj.isOnline()) {
            val k = this.component.currentController
            // The icon follows the controller's state at bind time; only the two callbacks below
            // rebind it.
            imageButton.setImageResource(if (k != null && k.isPlaying()) R.drawable.pause_button_selector else R.drawable.play_button_selector)
            imageButton.setEnabled(true)
        } else {
            imageButton.setImageResource(R.drawable.play_button_selector)
            imageButton.setEnabled(false)
        }
    }

    override fun createView(context: Context, i: Int): View =
        CommonHelpers.newImageButtonWithBackground(context, "context", context, null)

    override fun getOperationId(i: Int) = R.id.main_live_play_operation_id

    override fun onStart() {
        bindViews()
    }

    override fun onPlaybackEnd() {
        bindViews()
    }
}
