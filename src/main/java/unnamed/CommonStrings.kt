package unnamed

typealias CommonStrings = R.string
