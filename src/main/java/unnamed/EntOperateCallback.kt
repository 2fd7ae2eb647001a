package unnamed

/**
 * The entrance live view's operate bar as it listens to its window: the door station bar's events
 * (VisMainCallbacks), taken under the names the entrance bar gives them.
 */
interface EntOperateCallback : VisMainCallbacks {
    fun showPauseIcon() {}
    fun onPlaying() {}
    fun onIdle() {}
    fun onToggle(isRecording: Boolean) {}
    fun startRotate() {}
    fun onRecordState(deviceKey: String, isRecording: Boolean) {}
    fun onRecordChanged() {}

    override fun onPlayStart() = showPauseIcon()
    override fun onPlaySuccess() = onPlaying()
    override fun onPlayStop() = onIdle()
    override fun onRecordStarted() = startRotate()
    override fun onRecordStopped(name: String, isSuccess: Boolean) = onRecordState(name, isSuccess)
    override fun onRecordStateChanged() = onRecordChanged()
}
