package unnamed

/**
 * A button that listens to its component's controllers: they ask it to show their state again,
 * or tell it that a function of the window was switched. The alarm output's controller tells it
 * under the names [AlarmOutputListener] gives them.
 */
interface PlayStateHolder : PlayCallback, AlarmOutputListener {
    fun onRefreshRequested()

    fun onStateChanged(index: Int, enabled: Boolean)

    override fun notifyOutputsChanged() = onRefreshRequested()

    override fun notifyOutputStateChanged(index: Int, open: Boolean) = onStateChanged(index, open)
}
