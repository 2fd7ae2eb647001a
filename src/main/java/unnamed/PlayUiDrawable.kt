package unnamed

typealias PlayUiDrawable = R.drawable
