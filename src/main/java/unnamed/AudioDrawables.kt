package unnamed

typealias AudioDrawables = R.drawable
