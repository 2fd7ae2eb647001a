/*
 * Abstract controller base that sends pause and stop to every registered callback. Each callback
 * must implement PlayWindowListener, or the cast throws.
 */
package unnamed

import com.elvoro.iVMS.ui.control.playback.quality.PlaybackShowChannelCompress

/**
 * Playback window group, it can control all playback windows
 */
abstract class PlaybackWindowGroup(playbackController: PlaybackController) : PlayController3(playbackController), PlayWindowListener {

    abstract fun onQualityChanged(quality: PlaybackShowChannelCompress?)

    override fun pauseAll() {
        callbacks.forEach { (it as PlayWindowListener).pauseAll() }
    }

    override fun stopAll() {
        callbacks.forEach { (it as PlayWindowListener).stopAll() }
    }

    /**
     * Stop-all runs either way. When isSingle is true, the single-window flag is set only if the
     * layout holds exactly one window.
     */
    fun updateSingleWindow(isSingle: Boolean) {
        if (isSingle) {
            with(playController) {
                stopPlayWithDefaults()
                setSingleWindow(playComponent?.layout?.windowCount == 1)
            }
        }
        stopAll()
    }

}
