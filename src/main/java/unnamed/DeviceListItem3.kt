package unnamed

/** The card of an access-control door device, with whether it is expanded. */
class DeviceListItem3(deviceInfo: DeviceInfo2, expand: Boolean) : BaseDeviceInfoPresenter(deviceInfo, expand)
