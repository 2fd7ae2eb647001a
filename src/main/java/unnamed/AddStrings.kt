package unnamed

typealias AddStrings = R.string
