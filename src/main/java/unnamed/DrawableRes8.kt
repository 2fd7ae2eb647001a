package unnamed

typealias DrawableRes8 = R.drawable
