/*
 * Pairs a device with one subsystem area and an optional second area.
 */
package unnamed

class OneAreaDeviceItem(iDeviceInfo: DeviceInfo2, @JvmField val oneArea: SubsysInfo, @JvmField val secondArea: SubsysInfo? = null) : DeviceInfoHolder10(iDeviceInfo = iDeviceInfo)
