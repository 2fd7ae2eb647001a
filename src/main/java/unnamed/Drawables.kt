package unnamed

typealias Drawables = R.drawable
