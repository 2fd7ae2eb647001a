package unnamed

typealias StringRes3 = R.string
