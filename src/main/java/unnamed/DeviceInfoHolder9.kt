/*
 * Pairs a DeviceInfo2 with a Boolean flag that may be null.
 */
package unnamed

class DeviceInfoHolder9(val deviceInfo: DeviceInfo2,
                        val flag: Boolean?)
