package unnamed

typealias AnimIds2 = R.anim
