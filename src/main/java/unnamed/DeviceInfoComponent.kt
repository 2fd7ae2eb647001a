/*
 * Open subclass of DeviceInfoHolder that passes its IDeviceInfo to the parent constructor
 * unchanged.
 */
package unnamed

open class DeviceInfoComponent(iDeviceInfo: IDeviceInfo) : DeviceInfoHolder(iDeviceInfo)
