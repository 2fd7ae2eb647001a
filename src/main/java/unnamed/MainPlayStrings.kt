package unnamed

typealias MainPlayStrings = R.string
