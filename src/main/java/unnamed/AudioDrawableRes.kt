package unnamed

typealias AudioDrawableRes = R.drawable
