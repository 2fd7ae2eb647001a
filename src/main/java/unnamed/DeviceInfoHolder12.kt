/*
 * Base type that carries one DeviceInfo2, exposed as iDeviceInfo.
 */
package unnamed

open class DeviceInfoHolder12(val iDeviceInfo: DeviceInfo2)
