package unnamed

typealias DrawableRes3 = R.drawable
