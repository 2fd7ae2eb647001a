package unnamed

/**
 * The size the camera preview is shown at, posted on EventBus once the camera's preview size is
 * known.
 */
class PreviewSizeEvent(@JvmField val width: Int, @JvmField val height: Int)
