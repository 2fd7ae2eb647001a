package unnamed

/**
 * A component of the full-screen live page: the views it lays over the page's window
 * ([getComponentProvider]) and the bars it adds above and below the window, none for null.
 */
interface FullScreenLivePlayCallbacks {
    fun getComponentProvider(): FullScreenComponentProvider

    fun getTopBar(): ComponentAttachable? = null

    fun getBottomBar(): ComponentAttachable? = null
}
