package unnamed

typealias MsgString = R.string
