package unnamed

typealias DrawableRes2 = R.drawable
