package unnamed

/**
 * The segment page's window source: one alarm's clip on the camera's memory card (from ten seconds
 * before the alarm), which is the linked-alarm page's source.
 */
typealias SegmentPlaybackSource = AlarmPlaybackSource
