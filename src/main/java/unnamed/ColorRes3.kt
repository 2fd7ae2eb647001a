package unnamed

typealias ColorRes3 = R.color
