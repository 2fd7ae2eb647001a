package unnamed

/** The play window controller base, under the name the playback controller gives it. */
typealias PlayControllerBase = PlayController2
