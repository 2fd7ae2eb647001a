package unnamed

/** One row of an expanded device: one or two of its channels side by side. */
class CameraRowModel(val first: ChannelDevice, val second: ChannelDevice?, deviceInfo: DeviceInfo2) :
    BaseDeviceInfoPresenter(deviceInfo, null) {
    constructor(first: ChannelDevice, deviceInfo: DeviceInfo2) : this(first, null, deviceInfo)
}
