package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.common.PlayStatus
import java.util.Calendar

/**
 * 播放组件宿主，不允许直接使用，必须实现。
 */
abstract class PlayController3(val playController: PlayController) {

    val callbacks = ArrayList<PlayCallback>()
    /**
     * Lazy, so the play view's context is fetched on first access rather than at construction.
     */
    val contextLazy = lazy { playController.getPlayView().context() }
    @JvmField
    var component: PlayComponent? = null
    val context: Context get() = contextLazy.value
    val playStatus: PlayStatus get() = playController.getPlayStatus()

    @JvmField
    var currentHandler: ButtonBarHost? = null


    open fun onStart() {
    }

    open fun onResume() {
    }

    open fun onStop() {
    }

    fun requestOsd(onResult: (Calendar) -> Unit) {
        Logger2.logDebug("OSD_BUG", "component controller start get osd.")
        playController.requestOsdTime(onResult)
    }

    fun getVideoHeight() = playController.getVideoHeight()

    fun getVideoWidth() = playController.getVideoWidth()

    val playView get() = playController.getPlayView()

    fun isHardDecode() = playController.isHardDecode()

    fun isPrepared() = playController.isPrepared()

    fun isPlaying() = playController.isPlaying()

    open fun onAttachnComponent(component: PlayComponent) {
    }

    fun addCallback(callback: PlayCallback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: PlayCallback) {
        callbacks.remove(callback)
    }

    /**
     * Changes only take effect when the host differs. The old host is removed from the controller
     * before the new one is added, so at most one is registered through this host. Passing null
     * just unregisters it.
     */
    fun setCurrentHandler(handler: ButtonBarHost?) {
        if (currentHandler != handler) {
            currentHandler?.let { playController.removeButtonBarHost(it) }
            handler?.let { playController.addButtonBarHost(it) }

            currentHandler = handler
        }
    }

    /**
     * Playback controllers pause; every other controller stops.
     */
    fun pause() {
        if (playController is PlaybackController) {
            playController.pausePlay()
        } else {
            stopPlay()
        }
    }

    fun stopPlay() {
        playController.stopPlay()
    }

    /**
     * Playback seeks in place. Any other controller is stopped and then restarted through
     * seekPlayback with playStart.
     */
    fun seek(playStart: Boolean, calendar: Calendar) {
        if (playController is PlaybackController) {
            playController.seekToTime(calendar)
        } else {
            stopPlay()
            seekPlayback(playStart, calendar)
        }
    }

    fun seekPlayback(playStart: Boolean, calendar: Calendar) {
        if (playController is PlaybackController) {
            val playbackSource = playController.getPlaybackSource()
            // If the source is null, playback restarts without a seek time.
            playbackSource?.setSeekTime(calendar)
            playController.startPlay(true)
        } else {
            playController.startPlay(playStart)
        }
    }

    /**
     * Unregisters the current button bar host from the controller.
     */
    open fun release() {
        setCurrentHandler(null)
    }
}
