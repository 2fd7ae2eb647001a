package unnamed

/** The card of a single-channel device in the home card list. */
class CameraItemData(deviceInfo: DeviceInfo2) : BaseDeviceInfoPresenter(deviceInfo, null)
