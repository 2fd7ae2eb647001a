/*
 * Lets IDeviceInfo stand wherever DeviceInfo2 is expected, since both name one type.
 */
package unnamed

typealias IDeviceInfo = DeviceInfo2
