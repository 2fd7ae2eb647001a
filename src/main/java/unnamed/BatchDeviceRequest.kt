/*
 * Carries an enabled flag with the device serials it applies to.
 */
package unnamed

class BatchDeviceRequest(val isEnabled: Boolean, val deviceSerials: List<String>)
