package unnamed

/**
 * A view or page that follows a window's captures (and the player events around them) through the
 * capture controller. Every event has an empty default, so a listener overrides only what it uses.
 */
interface CaptureListener : PlayCallback {
    fun onInitialized() {}
    fun onPlayPrepared() {}
    fun onPlayEnd() {}
    fun onPlayReady() {}
    fun onPlayStop() {}
    fun onPlayError(code: Int) {}
    fun onSoundChanged(isMute: Boolean) {}
    fun onStateChanged(state: Int) {}
    fun onSizeChanged(w: Int, h: Int) {}
    fun onErrorMessage(errorCode: Int, errorMsg: String) {}
    fun onRecordStart() {}
    fun onRecordStop() {}
    fun onRecordComplete() {}

    /** A picture was saved at [path]. */
    fun onCaptureSaved(path: String) {}

    fun onCaptureSuccess(filePath: String) = onCaptureSaved(filePath)

    fun onCaptureFailed() {}
}
