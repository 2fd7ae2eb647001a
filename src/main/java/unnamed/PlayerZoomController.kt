package unnamed

import android.graphics.RectF

/**
 * A window's digital zoom done by the player: [zoomRect] is the part of the window
 * ([viewRect]) that the player enlarges to fill it.
 */
class PlayerZoomController(playController: PlayController) : ZoomController(playController) {
    var viewWidth = 0
    var viewHeight = 0
    val viewRect = RectF()
    val zoomRect = RectF()

    override fun zoomTo(scale: Float, focusX: Float, focusY: Float) {
        if (viewWidth == 0 || viewHeight == 0) return
        val newScale = scale.coerceIn(1f, MAX_SCALE)
        // The point of the picture under the focus stays under it.
        val pointX = zoomRect.left + focusX * zoomRect.width() / viewWidth
        val pointY = zoomRect.top + focusY * zoomRect.height() / viewHeight
        val width = viewWidth / newScale
        val height = viewHeight / newScale
        val left = pointX - focusX / newScale
        val top = pointY - focusY / newScale
        zoomRect.set(left, top, left + width, top + height)
        constrainZoomRect(viewRect, zoomRect)
        currentScale = newScale
        refreshZoom()
        zoomViews().forEach { it.onScale(newScale, focusX, focusY) }
    }

    override fun zoomTo(scale: Float) = zoomTo(scale, viewWidth / 2f, viewHeight / 2f)

    override fun refreshZoom() {
        if (currentScale == 1f) playController.zoom(null, null) else playController.zoom(viewRect, zoomRect)
    }

    override fun resetZoom() {
        currentScale = 1f
        zoomRect.set(viewRect)
        playController.zoom(null, null)
        zoomViews().forEach { it.reset() }
    }

    /** Moves [zoom] back inside [view], keeping its size. */
    fun constrainZoomRect(view: RectF, zoom: RectF) {
        val dx = if (zoom.left < view.left) view.left - zoom.left else if (zoom.right > view.right) view.right - zoom.right else 0f
        val dy = if (zoom.top < view.top) view.top - zoom.top else if (zoom.bottom > view.bottom) view.bottom - zoom.bottom else 0f
        zoom.offset(dx, dy)
    }

    companion object {
        const val MAX_SCALE = 8f
    }
}
