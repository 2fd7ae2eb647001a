package unnamed

/**
 * The time-bar page's controller of one playback window: it keeps the window's time-bar zoom for
 * each orientation and the page's layout, so both come back when the window is selected again, and
 * tells the page when the window's playback starts and stops (the page then reads the time played).
 */
class PlaybackPlayerHandle(playController: PlayController) : PlayController3(playController), UiModeHost {

    init {
        setCurrentHandler(object : ButtonBarHost {
            override fun onPlaySuccess() = callbacks.forEach { (it as? PlaybackComponent)?.onPlaybackStarted() }

            override fun onPlayStop() = callbacks.forEach { (it as? PlaybackComponent)?.onPlaybackStopped() }
        })
    }

    var portraitZoom: Float? = null

    var landscapeZoom: Float? = null

    private var mode = 0

    override fun getUiMode(): Int = mode

    override fun setUiMode(uiMode: Int) {
        mode = uiMode
    }
}
