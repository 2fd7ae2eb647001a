package unnamed

typealias DrawableR = R.drawable
