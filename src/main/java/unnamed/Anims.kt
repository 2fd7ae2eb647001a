package unnamed

typealias Anims = R.anim
