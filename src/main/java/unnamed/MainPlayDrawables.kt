package unnamed

typealias MainPlayDrawables = R.drawable
