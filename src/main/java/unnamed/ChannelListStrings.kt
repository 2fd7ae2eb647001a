package unnamed

typealias ChannelListStrings = R.string
