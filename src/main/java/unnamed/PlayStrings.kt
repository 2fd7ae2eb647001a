package unnamed

typealias PlayStrings = R.string
