package unnamed

typealias AnimIds = R.anim
