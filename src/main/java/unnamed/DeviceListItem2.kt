package unnamed

/** A device's row of the channel search's results. */
class DeviceListItem2(val device: DeviceInfo2)
