package unnamed

/**
 * A button or bar page that follows how the play page is shown: the orientation, the number of
 * windows, and the PTZ panel being opened; and the PTZ controller's listeners, told how its
 * commands went.
 */
interface PlayModeListener {
    fun onPortraitEntered() {}
    fun onLandscapeEntered() {}
    fun onWindowCountChanged(type: Int) {}
    fun onPtzOpened() {}
    fun onZoomStopped() {}
    fun onStreamChanged() {}
    fun onStreamStopped() {}
    fun onPtzOperationDone(code: Int, value: Int) {}
    fun onPtzStopped() {}
    fun onPtzReset() {}
    fun onPtzIdle() {}
}
