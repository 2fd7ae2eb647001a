package unnamed

typealias AddRawRes = R.raw
