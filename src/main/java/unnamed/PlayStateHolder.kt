package unnamed

/**
 * A button that listens to its component's controllers: they ask it to show their state again,
 * or tell it that a function of the window was switched.
 */
interface PlayStateHolder : PlayCallback {
    fun onRefreshRequested()

    fun onStateChanged(index: Int, enabled: Boolean)
}
