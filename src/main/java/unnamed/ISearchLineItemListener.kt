package unnamed

/** What a channel row of the channel search ([CameraLineHolderManager]) asks of its page. */
interface ISearchLineItemListener {

    /** A tap on the row: the channel of the device. */
    fun onItemClick(deviceInfo: DeviceInfo2, cameraInfo: ChannelDevice)

    /** A tap on the mask of a disabled device's row. */
    fun onRetry()
}
