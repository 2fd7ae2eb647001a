/*
 * Immutable pairing of a device serial with a boolean flag for that device.
 */
package unnamed

class DeviceSerialFlag(val enabled: Boolean, val deviceSerial: String)
