package unnamed

/** Turns a play page with the phone: the playback pages' orientation listener. */
typealias DeviceOrientationListener = PlaybackOrientationListener
