package unnamed

import java.util.Calendar

/**
 * Listener a component view or page registers on a component controller. Every event has an
 * empty default, so a listener overrides only what it uses.
 */
interface PlayCallback {
    fun onPlayLoading() {}
    fun onPlayStarted() {}
    fun onPlaySuccess() {}
    fun onPlayStopped() {}
    fun onPlayFinished() {}
    fun onPlayPause() {}
    fun onPlayPaused() {}
    fun onPlayResume() {}
    fun onPlayResumed() {}
    fun onPlayReleased() {}
    fun onPlayReset() {}
    fun onPlayStateChanged() {}
    fun onPlayStateChanged(oldState: Int, newState: Int) {}
    fun onPlayProgressChanged() {}
    fun onPlayFail(surfaceIndex: Int) {}
    fun onPlayFailed(errorCode: Int) {}
    fun onPlayFailed(errorCode: Int, message: String?) {}
    fun onPlaySpeedChanged(speed: Int) {}
    fun onPlayTimeChanged(time: Calendar, trigger: Any) {}
    fun onUpdate() {}
}
