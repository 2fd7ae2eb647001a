package unnamed

typealias ActionStringRes = R.string
