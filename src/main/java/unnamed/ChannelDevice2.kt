package unnamed

typealias ChannelDevice2 = ChannelDevice
