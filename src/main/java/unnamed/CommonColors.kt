package unnamed

typealias CommonColors = R.color
