package unnamed

typealias CardStrings = R.string
