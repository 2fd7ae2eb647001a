package unnamed

/**
 * A piece of a window that the alarm output's controller tells when the outputs were read again
 * ([notifyOutputsChanged]) or one of them was switched on or off ([notifyOutputStateChanged]).
 */
interface AlarmOutputListener {
    fun notifyOutputsChanged()

    fun notifyOutputStateChanged(index: Int, open: Boolean)
}
