package unnamed

typealias AcuSenceStringRes = R.string
