package unnamed

typealias StringResources = R.string
