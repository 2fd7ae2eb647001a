package unnamed

typealias StringRes8 = R.string
