package unnamed

typealias PlaybackIdRes = R.id
