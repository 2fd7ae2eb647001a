package unnamed

/**
 * The device list items' listener, the same as [CameraListItemClickListener].
 */
typealias ICameraListItemClickListener = CameraListItemClickListener
