/*
 * Wraps a single IDeviceInfo in an object with one read-only property.
 */
package unnamed

class DeviceInfoHolder(val iDeviceInfo: IDeviceInfo)
