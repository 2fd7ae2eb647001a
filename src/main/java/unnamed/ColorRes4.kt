package unnamed

typealias ColorRes4 = R.color
