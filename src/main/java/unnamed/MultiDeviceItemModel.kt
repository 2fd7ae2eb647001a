package unnamed

/** The header card of an alarm box, with whether its channels are shown. */
class MultiDeviceItemModel(deviceInfo: DeviceInfo2, expand: Boolean) : BaseDeviceInfoPresenter(deviceInfo, expand)
