package unnamed

typealias HomeDrawable = R.drawable
