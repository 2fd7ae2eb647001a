package unnamed

typealias AudioLayoutRes = R.layout
