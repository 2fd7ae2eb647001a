/*
 * Holds one DeviceInfo2 in a read-only property and has no other behaviour.
 */
package unnamed

class DeviceInfoHolder6
(val iDeviceInfo: DeviceInfo2)
