/*
 * Groups a list of channel devices with their device info and an enabled flag.
 */
package unnamed

class CameraDeviceBundle(
    val cameraList: List<ChannelDevice>,
    val deviceInfo: DeviceInfo2,
    val enabled: Boolean
)
