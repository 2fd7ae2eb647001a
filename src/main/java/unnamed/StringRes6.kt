package unnamed

typealias StringRes6 = R.string
