package unnamed

typealias AnimRes2 = R.anim
