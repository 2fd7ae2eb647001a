/*
 * Drives the play button of a ringing-call window. It registers itself as its own PlayCallback
 * when constructed, so every playback reset or state change calls refresh(). Binding the button
 * toggles playback, and updating it picks the ring play or pause icon from the controller's
 * isPlaying state.
 */
package unnamed

import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.playui.base.page.WindowMode

abstract class CallRingPlayControl(callPlayComponent: CallPlayComponent) : BaseCallPlayControl(callPlayComponent), PlayCallback {
    val callPlayComponent: CallPlayComponent

    init {
        this.callPlayComponent = callPlayComponent
        // Registering itself is what routes onPlayReset and onPlayStateChanged below into
        // refresh().
        registerCallback(this)
    }

    override fun onPlayReset() {
        refresh()
    }

    override fun onPlayStateChanged() {
        refresh()
    }

    override fun getPlayIconSelector(i: Int): Int {
        return R.drawable.ring_play_selector
    }

    override fun bindPlayButton(i : Int, imageButton: ImageButton, deviceCameraItem: DeviceCameraItem?) {
        super.bindPlayButton(i, imageButton, deviceCameraItem)
        // The cast is to a nullable type, so a missing controller makes the toggle do nothing,
        // while a controller of another type throws ClassCastException.
        val playController = playComponent.controller as LivePlayController?
        // Toggle: stop when playing or loading, otherwise start
        if (playController?.isPlayingOrLoading() == true) {
            if (playController != null) {
                playController.stopPlay()
            }
        } else {
            playController?.startPlay(true)
        }
    }

    open fun updatePlayButton(i: Int, imageButton: ImageButton, deviceCameraItem: DeviceCameraItem?, windowMode: WindowMode) {
        // The icon changes only when a controller exists; with none, the button keeps its current
        // image but is still made visible.
        if (callPlayComponent.controller?.isPlaying() != null) {
            if (callPlayComponent.controller!!.isPlaying()) {
                imageButton.setImageResource(R.drawable.ring_pause_selector)
            } else {
                imageButton.setImageResource(R.drawable.ring_play_selector)
            }
        }
        imageButton.setVisibility(View.VISIBLE)
    }
}
