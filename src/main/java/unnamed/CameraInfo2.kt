package unnamed

typealias CameraInfo2 = ChannelDevice
