package unnamed

typealias DeviceSettingString = R.string
