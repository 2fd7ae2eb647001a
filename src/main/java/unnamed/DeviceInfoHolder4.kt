package unnamed

/**
 * Holds one DeviceInfo2 in a read-only property and has no other state.
 */
class DeviceInfoHolder4(val deviceInfo: DeviceInfo2)
