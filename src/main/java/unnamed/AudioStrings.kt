package unnamed

typealias AudioStrings = R.string
