package unnamed

typealias DrawableResource = R.drawable
