package unnamed

/**
 * The door station's operate bar view as it listens to its window: to the operate controller
 * (VisLiveComponentListener, whose events it takes under its own names) and to the window's player
 * (ButtonBarHost, while bound to it).
 */
interface VisMainCallbacks : VisLiveComponentListener, ButtonBarHost, PlayCallback {
    fun onTalkStarted() {}
    fun onTalkStopped() {}
    fun onFishEyeChanged() {}
    fun onRecordStateChanged() {}
    fun onShowControls() {}
    fun onRecordStarted() {}
    fun onRecordStopped(name: String, isSuccess: Boolean) {}
    fun onPlayFail() {}

    override fun onRecordStart() = onRecordStarted()
    override fun onRecordStop() = onRecordStateChanged()
    override fun onRecordSave(platformId: String, isSuccess: Boolean) = onRecordStopped(platformId, isSuccess)
    override fun onTalkStart() = onTalkStarted()
    override fun onTalkStop() = onTalkStopped()
    override fun onComponentsLoaded() = onShowControls()
    override fun onFullscreenChange(isCompressVisible: Boolean) = onFullScreenChanged(isCompressVisible)
    override fun onPlayFailure(errorCode: Int) = onPlayFail()
    override fun onPlaySuccess() {}
    override fun onPlayPause() {}
    override fun onPlayResume() {}
    override fun onPlayResumed() {}
    override fun onPlayFailed(errorCode: Int, message: String?) {}
}
