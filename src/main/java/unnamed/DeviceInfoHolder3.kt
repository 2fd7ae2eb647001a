/*
 * Wraps one DeviceInfo2 instance in a read-only property.
 */
package unnamed

class DeviceInfoHolder3(val iDeviceInfo: DeviceInfo2)
