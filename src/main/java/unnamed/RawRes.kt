package unnamed

typealias RawRes = R.raw
