package unnamed

/**
 * Handles the recordings of the player library once they are played.
 */
interface PlaybackFileProcessor
