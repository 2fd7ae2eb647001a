package unnamed

/**
 * The controller of a door station page's title on one window: it tells the title when the page's
 * controls are shown or hidden.
 */
class TitleController(playController: PlayController) : PlayController3(playController) {

    fun notifyShown(shown: Boolean) {
        listeners.forEach {
            if (it is PlayEventListener) {
                if (shown) it.onPlayShown() else it.onPlayHidden()
            }
        }
    }
}
