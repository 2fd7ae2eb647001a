package unnamed

/**
 * Channel numbers of devices, by serial, as the device list saves them: the channel played by
 * default and how many channels the device type has.
 */
object ChannelNumberCache {
    val defaultChannelNoMap = HashMap<String, Int>()
    val totalChannelNumMap = HashMap<String, Int>()
}
