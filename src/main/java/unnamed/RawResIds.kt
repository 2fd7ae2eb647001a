package unnamed

typealias RawResIds = R.raw
