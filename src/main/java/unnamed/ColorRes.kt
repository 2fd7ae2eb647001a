package unnamed

typealias ColorRes = R.color
