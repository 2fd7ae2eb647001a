package unnamed

typealias StringResourceIds200 = R.string
