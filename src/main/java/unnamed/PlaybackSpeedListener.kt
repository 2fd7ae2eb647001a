package unnamed

import com.hikvision.hikconnect.playui.base.component.speed.controller.PlaySpeed

/** Hears a window's playback speed: the speed controller tells its listeners a new speed. */
interface PlaybackSpeedListener : PlayCallback {
    fun notifySpeedChanged(playSpeed: PlaySpeed) = onPlaySpeedChanged(playSpeed)

    fun onPlaySpeedChanged(speed: PlaySpeed) {}

    /** Reads the speed the player plays at. */
    fun syncPlaybackSpeed() {}
}
