package unnamed

typealias AddStringRes = R.string
