package unnamed

typealias LivePlayDrawables = R.drawable
