package unnamed

/**
 * A button or bar page that follows how the play page is shown: the orientation, the number of
 * windows, and the PTZ panel being opened.
 */
interface PlayModeListener {
    fun onPortraitEntered() {}
    fun onLandscapeEntered() {}
    fun onWindowCountChanged(type: Int) {}
    fun onPtzOpened() {}
}
