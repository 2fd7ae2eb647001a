package unnamed

typealias DrawableRes5 = R.drawable
