/*
 * Wraps one DeviceInfo, set at construction and exposed read-only as deviceInfo.
 */
package unnamed

internal class DeviceInfoHolder11(iDeviceInfo: DeviceInfo) {
    val deviceInfo: DeviceInfo

    init {
        this.deviceInfo = iDeviceInfo
    }

}
