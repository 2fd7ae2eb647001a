package unnamed

typealias AnimRes = R.anim
