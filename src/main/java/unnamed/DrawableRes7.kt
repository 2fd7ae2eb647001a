package unnamed

typealias DrawableRes7 = R.drawable
