package unnamed

typealias CommonStringRes = R.string
