package unnamed

typealias RawRes2 = R.raw
