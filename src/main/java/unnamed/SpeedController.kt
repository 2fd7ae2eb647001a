/*
 * Keeps a window's playback speed in step with the playback controller and notifies attached
 * components when it changes. setPlaySpeed stops recording, asks the controller to switch speed,
 * and stores and announces the new speed once the callback reports success or ignoreResult is set.
 * syncPlaybackSpeed attaches this listener and reads the controller's current speed back into
 * playSpeed.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.component.speed.controller.PlaySpeed
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * 倍速控制器
 */
class SpeedController(val playbackController: PlaybackController) : PlayController3(playbackController), PlaybackSpeedListener {
    /**
     * 当前播放速度 [com.hikvision.hikconnect.playui.base.component.speed.controller.PlaySpeed]
     */
    var playSpeed = PlaySpeed.RATE_0

    /** The speed can be changed while the window plays. */
    val isSwitchable: Boolean get() = playbackController.isPlaying()

    override fun notifySpeedChanged(playSpeed: PlaySpeed) {
        for (item in components) {
            (item as PlaybackSpeedListener).notifySpeedChanged(playSpeed)
        }
    }

    /**
     * Always returns true, even when the speed is unchanged or the switch fails later; playSpeed
     * changes only inside the callback.
     */
    fun setPlaySpeed(playSpeed: PlaySpeed, ignoreResult: Boolean): Boolean {
        if (this.playSpeed != playSpeed) {
            val recordController = getComponent(ComponentKey.RECORD) as RecordController?
            recordController?.stopRecording(false)
                playbackController.setPlaybackSpeed(playSpeed.speed) {
                    Logger2.logDebug(
                        "SpeedController",
                        "adjustPlaySpeed finish result -> $it"
                    )
                    if (it || ignoreResult) {
                        this.playSpeed = playSpeed
                        notifySpeedChanged(playSpeed)
                    }
                }
        }
        return true
    }

    override fun reset() {
        super.reset()
        // ignoreResult is true, so playSpeed drops to RATE_0 even if the player rejects the
        // change.
        setPlaySpeed(PlaySpeed.RATE_0, true)
    }

    override fun syncPlaybackSpeed() {
        attachListener(this)
        var findSpeed: PlaySpeed? = null
        // Matches the controller's numeric speed to a PlaySpeed entry; an unmatched value falls
        // back to RATE_0.
        for (temp in PlaySpeed.values()) {
            if (temp.speed == playbackController.playbackSpeed) {
                findSpeed = temp
                break
            }
        }
        if (findSpeed == null) {
            findSpeed = PlaySpeed.RATE_0
        }
        this.playSpeed = findSpeed
    }
}
