package unnamed

typealias RawIds = R.raw
