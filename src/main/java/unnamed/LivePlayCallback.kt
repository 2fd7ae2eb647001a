package unnamed

/**
 * The older player core's listener of one window's player: a [ButtonBarHost] whose events the
 * older components take under their own names.
 */
interface LivePlayCallback : ButtonBarHost {
    fun onStatusChanged(status: Int) {}
    fun onPlayError(errorCode: Int) {}
    fun onBufferingChanged(percent: Int) {}
    fun onSoundChanged(enabled: Boolean, hasAudio: Boolean) {}
    fun onPlayPrepared() {}
    fun onPlayStopped() {}
    fun onPlayStateChanged(state: Int) {}
    fun onPlayPaused() {}
    fun onStreamChanged(streamType: Int) {}
    fun onStatusChanged(isPlaying: Boolean, showLoading: Boolean) {}
    fun onFullScreenChanged(to: Boolean, byLand: Boolean) {}
    fun onFullscreenChanged(orientation: Int) {}
    fun onWindowIndexChanged(index: Int) {}
    fun onBufferChanged(percent: Int) {}
    fun onRelease() {}
    fun onReset() {}
    fun onPause() {}

    override fun onPlayStop() = onPlayStopped()

    override fun onPlayFailure(errorCode: Int) = onPlayError(errorCode)

    override fun onPlayPause() = onPlayPaused()

    override fun onStreamTypeChanged(type: Int) = onStreamChanged(type)
}
