package unnamed

/**
 * A device card of the home list that has no picture-mode choice.
 */
open class BaseDeviceItem(deviceInfo: DeviceInfo2) : BaseDeviceInfoPresenter(deviceInfo, null)
