package unnamed

typealias ButtonIdResources = R.id
