package unnamed

/**
 * The digital zoom component's controller on a window (that component is not in the build): it
 * puts the window's picture back to its whole size.
 */
abstract class ZoomController(playController: PlayController) : PlayController3(playController) {
    abstract fun resetZoom()
}
