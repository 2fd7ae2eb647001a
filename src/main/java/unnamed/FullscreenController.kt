package unnamed

/** Told when a page enters or leaves full screen. */
interface FullscreenListener {
    fun onFullscreenChanged(isCompressVisible: Boolean)
}

/**
 * 全屏控制器: the full-screen component's controller of one window. It hands the window's play
 * events on to the full-screen button's view, and tells its listeners when the page enters or
 * leaves full screen.
 */
open class FullscreenController(playController: PlayController) : PlayController3(playController) {

    /** The page's window ratio before it went full screen, put back when it leaves. */
    var savedRatio = 0f

    var isFullscreen = false
        private set

    private val fullscreenListeners = ArrayList<FullscreenListener>()

    private val playListener = object : ButtonBarHost {
        override fun onLoading(progress: Int, text: String?) = callbacks.toList().forEach { it.onPlayLoading() }

        override fun onPlaySuccess() = callbacks.toList().forEach { it.onPlayStarted() }

        override fun onPlaySizeChanged(width: Int, height: Int) = callbacks.toList().forEach { it.onPlayStarted() }

        override fun onPlayStop() = callbacks.toList().forEach { it.onPlayStopped() }

        override fun onPlayFailure(errorCode: Int) = callbacks.toList().forEach { it.onPlayStopped() }
    }

    override fun onCreate() {
        addListener(playListener)
    }

    fun addCallback(listener: FullscreenListener) {
        fullscreenListeners.add(listener)
    }

    fun removeCallback(listener: FullscreenListener) {
        fullscreenListeners.remove(listener)
    }

    fun setFullscreen(fullscreen: Boolean) {
        if (isFullscreen != fullscreen) {
            isFullscreen = fullscreen
            fullscreenListeners.toList().forEach { it.onFullscreenChanged(fullscreen) }
        }
    }
}
