package unnamed

/** A channel's playback of one day: the play pages build it under this name. */
typealias BasePlaybackSource = PlaybackDateRangeSource
