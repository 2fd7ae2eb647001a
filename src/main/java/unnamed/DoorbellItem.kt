package unnamed

/** The card of a doorbell in the home card list. */
class DoorbellItem(deviceInfo: DeviceInfo2) : BaseDeviceInfoPresenter(deviceInfo, null)
