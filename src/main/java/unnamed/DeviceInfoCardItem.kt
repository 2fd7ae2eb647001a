package unnamed

/**
 *
 * 设备信息card类型实体类
 *
 *
 */
class DeviceInfoCardItem(deviceInfo: DeviceInfo2) : BaseDeviceItem(deviceInfo)
