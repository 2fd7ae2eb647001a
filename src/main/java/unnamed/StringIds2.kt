package unnamed

typealias StringIds2 = R.string
