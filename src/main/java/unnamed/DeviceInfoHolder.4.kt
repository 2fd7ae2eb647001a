package unnamed

/**
 * Open base that only holds the device info. Subclasses read it through iDeviceInfo.
 */
open class DeviceInfoHolder(val iDeviceInfo: IDeviceInfo) {
    /** The device, under the name the network switch's card reads it. */
    val deviceInfo get() = iDeviceInfo
}
