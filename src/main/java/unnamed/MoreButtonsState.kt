package unnamed

/**
 * The more buttons page's controller on a window: the buttons that the landscape bar's grid has
 * no room for, which the page lists as its options, and whether the page shows.
 */
class MoreButtonsState(playController: PlayController) : PlayController3(playController) {

    val buttons = ArrayList<DeviceConfig>()

    val options: List<DeviceConfig> get() = buttons

    var isShowing = false

    /** Tells the page that lists the buttons to draw them again. */
    fun notifyButtonsChanged() {
        callbacks.filterIsInstance<PlayViewListener>().forEach { it.onOptionsChanged() }
    }
}
