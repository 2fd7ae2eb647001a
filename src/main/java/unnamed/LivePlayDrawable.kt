package unnamed

typealias LivePlayDrawable = R.drawable
