package unnamed

typealias DrawableRes9 = R.drawable
