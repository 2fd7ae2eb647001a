package unnamed

/**
 * Pairs a device serial with a boolean flag and holds no logic.
 */
internal class DeviceSerialFlag(val enabled: Boolean, val deviceSerial: String)
