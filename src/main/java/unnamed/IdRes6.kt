package unnamed

typealias IdRes6 = R.id
