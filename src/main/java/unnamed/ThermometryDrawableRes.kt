package unnamed

typealias ThermometryDrawableRes = R.drawable
