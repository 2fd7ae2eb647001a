package unnamed

typealias DrawableRes6 = R.drawable
