package unnamed

typealias IdRes5 = R.id
