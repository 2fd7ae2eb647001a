package unnamed

typealias AnimResources = R.anim
