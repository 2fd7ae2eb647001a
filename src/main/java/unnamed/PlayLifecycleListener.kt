package unnamed

/**
 * Told by a window's quality controller when it stopped its window ([onStopAll]) or changed what
 * the window plays ([onRefreshAll]), so that the views and pages bound to it read it again.
 */
interface PlayLifecycleListener : PlayCallback {
    fun onStopAll() {}

    fun onRefreshAll() {}

    /** The playback quality's names: its windows paused (the change was refused) or stopped to play the change. */
    fun pauseAll() = onStopAll()

    fun stopAll() = onRefreshAll()
}
