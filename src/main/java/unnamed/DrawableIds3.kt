package unnamed

typealias DrawableIds3 = R.drawable
