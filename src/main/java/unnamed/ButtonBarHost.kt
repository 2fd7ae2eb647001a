/*
 * Receives one player's events through methods whose bodies are empty by default, so a listener
 * overrides only the events it uses. Six events also arrive under a second name that forwards to a
 * main handler, so overriding the main handler covers both names. Overriding the second name
 * instead cuts that link for the event.
 */
package unnamed

/**
 * Listener of one player's events. Every event has an empty default, so a listener overrides only
 * what it uses; the events a player sends under a short name reach the handler a window writes.
 */
interface ButtonBarHost {
    fun onParamCheckStart() {}
    fun onLoading(progress: Int, text: String?) {}
    /**
     * Forwards to onLoading, so a listener that overrides only onLoading also sees step progress.
     */
    fun onStepProgress(progress: Int, text: String?) = onLoading(progress, text)
    fun onProgressChanged(progress: Int) {}
    fun onPlayStart() {}
    fun onPlayResumed() {}
    fun onPlayResume() = onPlayResumed()
    fun onPlaySuccess() {}
    fun onPlaySizeChanged(width: Int, height: Int) {}
    fun onVideoSizeChanged(width: Int, height: Int) = onPlaySizeChanged(width, height)
    /**
     * Separate from onPlaySizeChanged, so a call to onVideoSizeChanged never reaches this method.
     */
    fun onSizeChanged(width: Int, height: Int) {}
    fun onPlayStop() {}
    fun onStopping() = onPlayStop()
    fun onStopNotified() {}
    fun onPlayPause() {}
    fun onPlayPausedNotice() {}
    fun onPlayFailure(errorCode: Int) {}
    fun onError(errorCode: Int) = onPlayFailure(errorCode)
    /**
     * Unlike onError, this two-argument failure does not forward to onPlayFailure, so a listener
     * must override it on its own.
     */
    fun onPlayFailed(errorCode: Int, errorMessage: String?) {}
    fun onPasswordError(canShow: Boolean) {}
    fun onEncryptRequired(canShow: Boolean) = onPasswordError(canShow)
    fun onPlayViewAttachedNotice() {}
    fun onPlayReadyNotice() {}
    fun onPlayInfoChanged(infoType: Int) {}
    fun onPlayerStreamChanged() {}
    fun onPlayerStreamStopped() {}
    fun onStreamTypeChanged(type: Int) {}
    fun onCaptureDone() {}
    fun onSoundChanged(enabled: Boolean) {}
    fun onDeviceStatusChanged(status: Int) {}
    fun onNeedCheckWakeUp() {}
    fun onTalkStart() {}
    fun onTalkStop() {}
    fun onStart() {}
    fun onStop() {}
    fun onPreviewClick() {}
    fun onSelectChanged(isSelect: Int) {}
    fun onFullScreenChanged(isFullScreen: Boolean) {}
    fun onCaptureClick() {}
    fun onRecordClick() {}
    fun onVolumeChanged(volume: Int) {}
    fun onTalkClick() {}
    fun onPtzClick() {}
    fun onSoundClick() {}
    fun onRatioChanged(displayRatio: Int, screenRatio: String?) {}
}
