package unnamed

typealias DrawableResourceIds = R.drawable
