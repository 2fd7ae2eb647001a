package unnamed

/**
 * The fixed button bar's controller on a window: whether the bar shows its reduced set of buttons
 * (capture, record, zoom) instead of the full grid, as it does while the PTZ page is open.
 */
class FixedBarConfig(playController: PlayController) : PlayController3(playController) {
    var enabled = false

    val isEnabled: Boolean get() = enabled

    /** [enabled], under the names the PTZ button and controller set it. */
    var ptzActive: Boolean
        get() = enabled
        set(value) { enabled = value }

    var buttonsEnabled: Boolean
        get() = enabled
        set(value) { enabled = value }

    /** The bar's pages registered on this controller. */
    val buttons: List<PlayCallback> get() = callbacks

    init {
        // The bar reads its buttons' state again when its window plays or stops (the zoom acts only on a playing window).
        setCurrentHandler(object : ButtonBarHost {
            override fun onPlaySuccess() = callbacks.forEach { it.onUpdate() }

            override fun onPlayStop() = callbacks.forEach { it.onUpdate() }
        })
    }
}
