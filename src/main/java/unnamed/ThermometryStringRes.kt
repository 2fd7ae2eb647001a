package unnamed

typealias ThermometryStringRes = R.string
