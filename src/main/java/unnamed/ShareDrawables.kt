package unnamed

typealias ShareDrawables = R.drawable
