package unnamed

/**
 * The activity that hosts a play page, asked by the page's buttons to turn the screen.
 */
interface HostActivityCallback {

    fun switchToLandscape()

    fun switchToPortrait()
}
