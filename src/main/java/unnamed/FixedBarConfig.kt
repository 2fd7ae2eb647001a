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
        refreshOnPlay(this)
    }
}

/**
 * A button bar reads its buttons' state again when [barController]'s window plays or stops (the fixed bar's zoom and the
 * playback speed act only on a playing window, and the speed shows only for a recording): its pages hear [PlayCallback.onUpdate].
 */
fun refreshOnPlay(barController: PlayController3) = barController.setCurrentHandler(object : ButtonBarHost {
    override fun onPlaySuccess() = barController.callbacks.forEach { it.onUpdate() }

    override fun onPlayStop() = barController.callbacks.forEach { it.onUpdate() }
})
