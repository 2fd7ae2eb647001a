package unnamed

typealias IdRes3 = R.id
