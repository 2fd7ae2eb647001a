package unnamed

typealias ColorResources2 = R.color
