/*
 * Holds one DeviceInfo in a read-only property.
 */
package unnamed

class DeviceInfoHolder7(val deviceInfo: DeviceInfo)
