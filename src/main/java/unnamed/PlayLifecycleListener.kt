package unnamed

/**
 * Told by a window's quality controller when it stopped its window ([onStopAll]) or changed what
 * the window plays ([onRefreshAll]), so that the views and pages bound to it read it again.
 */
interface PlayLifecycleListener : PlayCallback {
    fun onStopAll() {}

    fun onRefreshAll() {}
}
