package unnamed

/**
 * The playback window group's listener ([PlaybackWindowGroup.pauseAll]/[PlaybackWindowGroup.stopAll]):
 * the live quality's [PlayLifecycleListener] under the name the playback quality gives it.
 */
typealias PlayWindowListener = PlayLifecycleListener

/** The window group's player, under the name the playback quality controller reads it. */
val PlaybackWindowGroup.playbackController: PlaybackController
    get() = playController as PlaybackController
