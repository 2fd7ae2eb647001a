/*
 * Wraps a DeviceInfo2 in BaseDeviceInfoPresenter, passing null as its second argument.
 */
package unnamed

 class DeviceInfoHolder(iDeviceInfo: DeviceInfo2) : BaseDeviceInfoPresenter<Any?>(iDeviceInfo, null)
