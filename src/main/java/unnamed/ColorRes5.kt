package unnamed

typealias ColorRes5 = R.color
