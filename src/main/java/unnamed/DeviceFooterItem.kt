package unnamed

/** The closing row under a VIS device's card and camera rows. */
class DeviceFooterItem(deviceInfo: DeviceInfo2) : BaseDeviceInfoPresenter(deviceInfo, null)
