package unnamed

/**
 * Open base that only holds the device info. Subclasses read it through iDeviceInfo.
 */
open class DeviceInfoHolder(val iDeviceInfo: IDeviceInfo)
