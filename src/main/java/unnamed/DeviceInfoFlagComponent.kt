/*
 * Subclass of BaseDeviceInfoPresenter that forwards the device info and the nullable in-network
 * flag unchanged.
 */
package unnamed

class DeviceInfoFlagComponent(iDeviceInfo: IDeviceInfo, isInDeviceNet: Boolean?) : BaseDeviceInfoPresenter(iDeviceInfo, isInDeviceNet)
