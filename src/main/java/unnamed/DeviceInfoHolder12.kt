package unnamed

/**
 * Holds one DeviceInfo2, fixed at construction.
 */
class DeviceInfoHolder12(val iDeviceInfo: DeviceInfo2)
