package unnamed

typealias ImageDrawables = R.drawable
