/*
 * Pairs a device's information with the name of its site.
 */
package unnamed

class SiteDeviceInfo(val deviceInfo: DeviceInfo2, val siteName: String)
