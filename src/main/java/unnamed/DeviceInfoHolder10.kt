package unnamed

/**
 * A device card of the home list that shows one part of the device, such as an area of a panel.
 */
open class DeviceInfoHolder10(iDeviceInfo: DeviceInfo2) : BaseDeviceInfoPresenter(iDeviceInfo, null)
