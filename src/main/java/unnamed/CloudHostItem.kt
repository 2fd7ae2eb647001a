package unnamed

/** The card of a cloud host in the home card list. */
class CloudHostItem(deviceInfo: DeviceInfo2) : BaseDeviceInfoPresenter(deviceInfo, null)
