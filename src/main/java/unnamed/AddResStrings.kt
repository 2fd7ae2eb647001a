package unnamed

typealias AddResStrings = R.string
