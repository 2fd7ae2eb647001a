package unnamed

/**
 * What the rows of the home line list ask of the home list page: open or play a device or one of
 * its channels, which rows are live in the float player, and the entrance rows' door actions.
 */
interface HomeLineItemListener {

    fun onDeviceClick(iDeviceInfo: DeviceInfo2)

    fun onCameraClick(iDeviceInfo: DeviceInfo2, iCameraInfo: ChannelDevice)

    fun onDeviceLongClick(iDeviceInfo: DeviceInfo2)

    fun isCameraPlaying(iCameraInfo: ChannelDevice): Boolean

    fun isDeviceLive(device: DeviceInfo2): Boolean

    fun onDoorClick(iDeviceInfo: DeviceInfo2)

    fun onSwipeUnlock(iDeviceInfo: DeviceInfo2)

    fun onRetryClick()

    /** The action button of a plain device row acts as a tap on the device. */
    fun onItemAction(iDeviceInfo: DeviceInfo2) = onDeviceClick(iDeviceInfo)
}
