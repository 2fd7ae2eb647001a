package unnamed

typealias AudioStringRes = R.string
