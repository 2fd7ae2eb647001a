package unnamed

typealias DeviceSettingStrings = R.string
