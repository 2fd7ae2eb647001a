package unnamed

import android.view.ViewGroup
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView

/**
 * A playback window's own view of its player: the window's events (the view is the callback of
 * the window's controller) turn into the loading, playing, paused and stopped looks, and the view
 * learns when it is put over its window and taken off again.
 */
interface PlaybackViewListener : PlayCallback {
    override fun onPlayStarted() = showLoadingState()
    override fun onPlayResumed() = showLoadingState()
    override fun onPlaySuccess() = showPlayingState()
    override fun onPlayStopped() = showStoppedState()
    override fun onPlayPaused() = showPausedState()
    override fun onPlayFailed(errorCode: Int) = showStoppedState()

    fun showLoadingState() {}
    fun showPlayingState() {}
    fun showPausedState() {}
    fun showStoppedState() {}

    /** The window now plays the given channel. */
    fun onPlayWindowChanged(channelNumber: Int) {}
    fun onDeviceStateChanged(deviceSerial: String?, success: Boolean) {}
    fun onRecordChanged() {}

    fun onViewShown() {}
    fun onViewHidden() {}

    /**
     * Whether the view's content has been made: a view starts listening to its page's lifecycle
     * while it is built, before its subclass has put its content in.
     */
    val isViewCreated: Boolean get() = ((this as? ViewGroup)?.childCount ?: 0) > 0

    /** Makes the listener the callback of the view's window, whichever controller the window gets. */
    fun initPlayView(listener: PlaybackViewListener) {
        (this as? ComponentPlayView)?.setCallback(listener)
    }
}
