package unnamed

/**
 * A camera channel that a zone can be linked to: on the panel itself (fromHost) or in the app's
 * device list.
 */
class HCCameraItem(
    val deviceSerial: String?,
    val channelNo: Int,
    val name: String?,
    val fromHost: Boolean,
    val online: Boolean
)
