package unnamed

import com.hikvision.hikconnect.playui.base.component.speed.controller.PlaySpeed

/** Hears a window's playback speed: the speed controller tells its listeners a new speed. */
interface PlaybackSpeedListener : PlayCallback {
    fun notifySpeedChanged(playSpeed: PlaySpeed) = onPlaySpeedChanged(playSpeed)

    fun onPlaySpeedChanged(speed: PlaySpeed) = onSpeedSelected(speed)

    /** The same, under the name the speed button hears it. */
    fun onSpeedSelected(speed: PlaySpeed) {}

    /** The window's play state changed, under the name the speed button hears it. */
    override fun onPlayStateChanged(oldState: Int, newState: Int) = onPlayStateChanged(newState)

    fun onPlayStateChanged(state: Int) {}

    // What else the speed button hears of its window: none of these changes its state.
    fun onError(component: Int, value: String?) {}
    fun onLiveChanged() {}
    fun onProgressChanged(width: Int, height: Int) {}
    fun onAudioChanged(value: Boolean) {}
    fun onPlayModeChanged(value: Int) {}
    fun onHide() {}
    fun clearState() {}
    fun onRefresh() {}
    fun onPlayStart() {}

    /** Reads the speed the player plays at. */
    fun syncPlaybackSpeed() {}
}
