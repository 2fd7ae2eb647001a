package unnamed

typealias CardDrawables = R.drawable
