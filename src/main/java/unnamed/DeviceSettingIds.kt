package unnamed

typealias DeviceSettingIds = R.id
