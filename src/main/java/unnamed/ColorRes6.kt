package unnamed

typealias ColorRes6 = R.color
