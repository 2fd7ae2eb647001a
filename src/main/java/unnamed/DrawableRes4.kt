package unnamed

typealias DrawableRes4 = R.drawable
