package unnamed

/**
 * The fixed button bar's controller on a window: whether the bar shows its reduced set of buttons
 * (capture, record, zoom) instead of the full grid.
 */
class FixedBarConfig(playController: PlayController) : PlayController3(playController) {
    var enabled = false

    val isEnabled: Boolean get() = enabled
}
