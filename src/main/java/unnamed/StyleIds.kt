package unnamed

typealias StyleIds = R.style
