package unnamed

typealias StringRes4 = R.string
