package unnamed

typealias PlayColors = R.color
