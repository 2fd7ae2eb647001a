package unnamed

/** The operation row closing a multi-channel device's card, with or without a divider. */
class CameraListItemData(deviceInfo: DeviceInfo2, val showDivider: Boolean) : BaseDeviceInfoPresenter(deviceInfo, null) {
    /** Whether the channels button carries a red dot. */
    var showBadge = false
}
