package unnamed

typealias StringRes2 = R.string
