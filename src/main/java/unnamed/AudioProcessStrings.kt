package unnamed

typealias AudioProcessStrings = R.string
