package unnamed

typealias ColorIds = R.color
