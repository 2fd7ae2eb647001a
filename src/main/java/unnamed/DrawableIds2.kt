package unnamed

typealias DrawableIds2 = R.drawable
