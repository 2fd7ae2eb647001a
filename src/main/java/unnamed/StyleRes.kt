package unnamed

typealias StyleRes = R.style
