package unnamed

/** The scene mode page hears the player of its window and the page's control bar. */
interface VisSceneModeListener : PlayCallback {
    fun onControlBarShow()
    fun onControlBarHide()
    fun onPlayStart()
    fun onPlayComplete()
    fun onRecordStart()
    fun onRecordStop()
    fun onCaptureSuccess()
    fun onPlayStop()
    fun onSoundChanged(enabled: Boolean)
    fun onStreamTypeChanged(streamType: Int)
    fun onPlayFail(errorCode: Int, errorMessage: String?)
    fun onVideoSizeChanged(width: Int, height: Int)
}
