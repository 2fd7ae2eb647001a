package unnamed

typealias RawResIntercom = R.raw
