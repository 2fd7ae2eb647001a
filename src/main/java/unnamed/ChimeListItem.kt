package unnamed

/** The card of a chime in the home card list. */
class ChimeListItem(deviceInfo: DeviceInfo2) : BaseDeviceInfoPresenter(deviceInfo, null)
