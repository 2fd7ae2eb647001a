package unnamed

typealias LiveStrings = R.string
