package unnamed

/** A favourite, as the device list's listeners name it: the same as [ChannelItem]. */
typealias FavoriteInfo = ChannelItem
