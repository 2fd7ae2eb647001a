package unnamed

/**
 * The older player core's name for the play UI's player of one window: the first commit's
 * `PlayerControl.java` is [PlayController] under that name (a repeat, left out of the build).
 */
typealias PlayerControl = PlayController
