package unnamed

typealias CommonResStrings = R.string
