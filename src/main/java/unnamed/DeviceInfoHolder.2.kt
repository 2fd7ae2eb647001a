/*
 * Holds one IDeviceInfo, exposed as the read-only iDeviceInfo property.
 */
package unnamed

class DeviceInfoHolder(val iDeviceInfo: IDeviceInfo)
