package unnamed

/**
 * A button that shows the state of a switch its window's controller sends to the device: the
 * controller tells it, through the callbacks of the window, whether the switch went through.
 */
interface ButtonCallback : PlayCallback {
    fun setLoading(loading: Boolean)

    fun setActiveDefenceOn(on: Boolean)

    fun isLoading(): Boolean

    fun isActiveDefenseOn(): Boolean

    /** Reads the state again and redraws the button. */
    fun reload()

    /** Shows the message [msgRes]; zero or less is the generic failure. */
    fun showOperationTip(msgRes: Int)

    fun onRequestSucceeded() = reload()

    fun onRequestFailed(errorCode: Int) = showOperationTip(0)
}
