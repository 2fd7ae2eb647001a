package unnamed

typealias StyleRes3 = R.style
