package unnamed

/**
 * Holds a DeviceInfo2 and a ChannelDevice together. It has no logic of its own.
 */
data class DeviceCameraPair2(val deviceInfo: DeviceInfo2, val cameraInfo: ChannelDevice)

/** The device and channel a channel card shows. */
typealias CameraCardData = DeviceCameraPair2
