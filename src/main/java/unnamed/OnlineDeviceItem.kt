package unnamed

/** The summary row of a collapsed online AX PRO panel. */
class OnlineDeviceItem(deviceInfo: DeviceInfo2) : BaseDeviceInfoPresenter(deviceInfo, null)
