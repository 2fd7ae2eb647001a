package unnamed

typealias ArrayResIds = R.array
