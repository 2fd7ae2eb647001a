package unnamed

typealias AddLayoutRes = R.layout
