/*
 * Adapts a DeviceInfo2 to BaseDeviceInfoPresenter and passes null as its second argument.
 */
package unnamed

class DeviceInfoItem(iDeviceInfo: DeviceInfo2) : BaseDeviceInfoPresenter(iDeviceInfo, null)
