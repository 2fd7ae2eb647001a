package unnamed

typealias ArrayResources = R.array
