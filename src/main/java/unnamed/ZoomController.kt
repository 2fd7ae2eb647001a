package unnamed

import com.hikvision.hikconnect.playui.base.page.WindowMode

/**
 * The digital zoom component's controller on a window: it enlarges part of the window's picture
 * ([zoomTo]) and puts the picture back to its whole size ([resetZoom]); the window's zoom view
 * ([ZoomView]) is told of each step.
 */
abstract class ZoomController(playController: PlayController) : PlayController3(playController) {
    /** The picture's magnification, 1 at its whole size. */
    var currentScale = 1f
        protected set

    abstract fun resetZoom()

    /** The zoom buttons' step: the picture enlarged [scale] times around the window's middle. */
    var zoomRatio: Float
        get() = currentScale
        set(value) = zoomTo(value)

    abstract fun zoomTo(scale: Float)

    /** A hardware-decoded picture can't be enlarged. */
    val isZoomBlocked: Boolean get() = isHardDecode()

    /** Enlarges the picture [scale] times around the point [focusX], [focusY] of the window. */
    abstract fun zoomTo(scale: Float, focusX: Float, focusY: Float)

    /** Sets the window's zoom on the player again, as after the window was laid out anew. */
    abstract fun refreshZoom()

    /** The enlarged picture was dragged by [deltaX], [deltaY]. */
    fun move(deltaX: Float, deltaY: Float) = zoomViews().forEach { it.onMove(deltaX, deltaY) }

    /** Zoom works on a window shown alone. */
    fun isZoomEnabled(): Boolean = component?.getWindowMode() == WindowMode.ONE

    protected fun zoomViews() = callbacks.filterIsInstance<ZoomView>()
}
