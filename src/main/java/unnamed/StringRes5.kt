package unnamed

typealias StringRes5 = R.string
