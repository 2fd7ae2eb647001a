package unnamed

typealias ResourceDrawables = R.drawable
