package unnamed

typealias PlayDrawableRes = R.drawable
