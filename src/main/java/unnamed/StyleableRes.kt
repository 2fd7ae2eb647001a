package unnamed

typealias StyleableRes = R.styleable
