package unnamed

typealias DrawableIds = R.drawable
