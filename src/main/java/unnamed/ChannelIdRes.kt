package unnamed

typealias ChannelIdRes = R.id
