package unnamed

typealias ThermometryColor = R.color
