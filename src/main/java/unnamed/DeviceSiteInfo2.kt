/*
 * Pairs a DeviceInfo2 with the name of its site as read-only values.
 */
package unnamed

class DeviceSiteInfo2(iDeviceInfo: DeviceInfo2, siteName: String) {
    val deviceInfo = iDeviceInfo
    val siteName = siteName
}
