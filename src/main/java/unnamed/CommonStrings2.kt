package unnamed

typealias CommonStrings2 = R.string
