package unnamed

typealias DrawableResources = R.drawable
