package unnamed

/**
 * Finds the device and channel a serial and channel number name; null when either is unknown.
 */
interface PairConverter {
    fun convert(deviceSerial: String, channelNo: Int): Pair<DeviceInfo2, ChannelDevice>?
}
