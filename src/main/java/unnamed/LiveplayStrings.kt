package unnamed

typealias LiveplayStrings = R.string
