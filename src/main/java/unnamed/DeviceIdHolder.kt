/*
 * A class built from a device id string, declared with no body.
 */
package unnamed

internal class DeviceIdHolder(deviceId: String)
