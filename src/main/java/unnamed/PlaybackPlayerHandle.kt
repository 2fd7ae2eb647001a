package unnamed

/**
 * The time-bar page's controller of one playback window: it keeps the window's time-bar zoom for
 * each orientation and the page's layout, so both come back when the window is selected again.
 */
class PlaybackPlayerHandle(playController: PlayController) : PlayController3(playController), UiModeHost {

    var portraitZoom: Float? = null

    var landscapeZoom: Float? = null

    private var mode = 0

    override fun getUiMode(): Int = mode

    override fun setUiMode(uiMode: Int) {
        mode = uiMode
    }
}
