package unnamed

/**
 * A camera channel that a zone can be linked to: on the panel itself (isSubDevice) or in the app's
 * device list. videoRecheckStatus "off" means the panel does not recheck its alarms by video.
 */
class CameraItem(
    val deviceId: String,
    val cameraId: Int,
    var name: String?,
    val isSubDevice: Boolean,
    val online: Boolean
) {
    var videoRecheckStatus: String? = null

    val channelNo: Int
        get() = cameraId
}
