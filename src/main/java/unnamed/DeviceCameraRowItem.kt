package unnamed

/** One row of an expanded VIS device: one or two of its channels side by side. */
class DeviceCameraRowItem(deviceInfo: DeviceInfo2, val first: DeviceCameraPair2, val second: DeviceCameraPair2? = null) :
    BaseDeviceInfoPresenter(deviceInfo, null)
