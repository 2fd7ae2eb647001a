package unnamed

/** A device that the channel search found, with those of its channels that it lists. */
class DeviceGroup(val device: DeviceInfo2, val channels: List<ChannelDevice>)
