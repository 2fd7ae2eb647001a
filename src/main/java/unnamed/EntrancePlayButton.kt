/*
 * Play/stop button for the entrance playback view. It registers itself as a play-state listener
 * when built and redraws on each stream start, stop, failure or resume. A click stops playback
 * when the presenter reports playing and starts it otherwise. updateButtonState hides the button
 * while the intercom presenter is talking. It disables the button with the play icon when the
 * camera is offline, and otherwise shows the stop or play icon to match the playing state.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton

import com.hikvision.hikconnect.liveplay.common.ComponentKey

/**
 * 播放/停止门口机按钮
 */
class EntrancePlayButton(val entranceComponent: EntrancePlayComponent)
    : ComponentButtonController(entranceComponent), EntrancePlayListener {

    /**
     * Registering in init means state callbacks reach the button from construction onward.
     */
    init {
        addPlayStateListener(this)
    }

    override fun onStreamStart() {
        updateButtons()
    }

    override fun onStreamStop() {
        updateButtons()
    }

    override fun onPlayFailed() {
        updateButtons()
    }

    override fun onPlayResume() {
        updateButtons()
    }

    override fun createButtonView(context: Context, position: Int): View {
        return ImageButton(context).apply {
            setImageResource(R.drawable.entrance_stop)
            setBackgroundDrawable(null)
        }
    }

    override fun getButtonId(position: Int): Int {
        return R.id.entrance_play_btn
    }

    override fun onButtonClick(position: Int, buttonView: View, rtspPack: DeviceCameraInfo) {
        val ipcPresenter = entranceComponent.presenter as EntrancePresenter?
        if (ipcPresenter != null && ipcPresenter.isPlaying()) {
            ipcPresenter.controller.stopPlay()
        } else {
            ipcPresenter?.controller?.startPlay(true)
        }
    }

    override fun updateButtonState(position: Int, buttonView: View, rtspPack: DeviceCameraInfo?) {
        val entrancePlayBtn = buttonView as ImageButton
        val entrancePresenter = entranceComponent.presenter as EntrancePresenter?
        val intercomPresenter = entrancePresenter?.getPresenter(ComponentKey.INTERCOM) as IntercomPresenter?
        if (intercomPresenter?.isTalking == true) {
            entrancePlayBtn.visibility = View.GONE
        } else {
            entrancePlayBtn.visibility = View.VISIBLE
            // A null rtspPack is treated as online, so it falls through to the enabled,
            // playing-state icon.
            if (rtspPack != null && !rtspPack.isOnline()) {
                entrancePlayBtn.setImageResource(R.drawable.entrance_play)
                entrancePlayBtn.isEnabled = false
            } else {

                entrancePlayBtn.setImageResource(if (entrancePresenter?.isPlaying() == true) R.drawable.entrance_stop else R.drawable.entrance_play)
                entrancePlayBtn.isEnabled = true

            }
        }
    }
}
