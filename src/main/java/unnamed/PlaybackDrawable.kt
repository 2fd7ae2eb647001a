package unnamed

typealias PlaybackDrawable = R.drawable
