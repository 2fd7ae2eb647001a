package unnamed

typealias PlayUiDrawables = R.drawable
