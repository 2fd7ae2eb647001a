/*
 * Pairs a device's info with a site name.
 */
package unnamed

class DeviceSiteInfo(
    val deviceInfo: IDeviceInfo,
    val siteName: String
)
