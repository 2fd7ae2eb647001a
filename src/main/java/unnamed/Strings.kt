package unnamed

typealias Strings = R.string
