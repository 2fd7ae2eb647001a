package unnamed

typealias ThermometryLayoutRes = R.layout
