package unnamed

/**
 * The controller of a door station's scene mode page on one window: it tells the page when the
 * page's control bar is shown or hidden.
 */
class VisSceneModeController(playController: PlayController) : PlayController3(playController) {

    fun notifyControlBar(shown: Boolean) {
        listeners.forEach {
            if (it is VisSceneModeListener) {
                if (shown) it.onControlBarShow() else it.onControlBarHide()
            }
        }
    }
}
