package unnamed

typealias CommonStringResources = R.string
