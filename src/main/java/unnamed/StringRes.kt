package unnamed

typealias StringRes = R.string
