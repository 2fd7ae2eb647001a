package unnamed

typealias AccountColors = R.color
