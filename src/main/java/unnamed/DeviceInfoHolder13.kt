/*
 * Wraps a single IDeviceInfo in an immutable holder.
 */
package unnamed

class DeviceInfoHolder13(val iDeviceInfo: IDeviceInfo)
