package unnamed

typealias PlayStringRes = R.string
