package unnamed

typealias StringRes7 = R.string
