package unnamed

typealias AddDeviceColor = R.color
