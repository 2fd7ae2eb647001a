package unnamed

/** The older player core's name for a window's player: the play UI's [PlayController]. */
typealias LivePlayController = PlayController
