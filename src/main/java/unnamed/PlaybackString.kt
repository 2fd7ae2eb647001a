package unnamed

typealias PlaybackString = R.string
