package unnamed

typealias StringR = R.string
