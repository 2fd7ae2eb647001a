package unnamed

/**
 * The segment page's window controller: it hands the player's events on to the window's bar and
 * takes its pictures, as the linked-alarm page's window controller does.
 */
typealias PlaybackController3 = LinkageMessagePlaybackController
