package unnamed

/**
 * The view side of a window's digital zoom: its controller ([ZoomController]) tells it of each
 * step, and of the window's play events, which it may follow.
 */
interface ZoomView : PlayCallback {
    /** The picture is back at its whole size. */
    fun reset()

    fun onMove(deltaX: Float, deltaY: Float)

    fun onScale(scale: Float, focusX: Float, focusY: Float)

    fun onPlayViewAttached() {}
    fun onPlayError() {}
    fun onPlayRecovered() {}
    fun onViewReady() {}
    fun onViewDetached() {}
    fun onStatusChanged(status: Int, text: String?) {}
    fun onSizeChanged(width: Int, height: Int) {}
    fun onProgressChanged(progress: Int) {}
    fun onIndexChanged(index: Int) {}
    fun onFullScreenChanged(fullScreen: Boolean) {}
}
