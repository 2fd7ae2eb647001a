package unnamed

/** The arming buttons row under an AX PRO panel in the home card list. */
class AxProListItem(deviceInfo: DeviceInfo2) : BaseDeviceInfoPresenter(deviceInfo, null)
