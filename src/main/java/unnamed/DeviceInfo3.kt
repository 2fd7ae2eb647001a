package unnamed

typealias DeviceInfo3 = DeviceInfo2
