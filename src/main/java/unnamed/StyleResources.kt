package unnamed

typealias StyleResources = R.style
