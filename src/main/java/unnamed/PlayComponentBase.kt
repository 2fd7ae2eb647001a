package unnamed

/**
 * A play component that follows the current window's player: it is registered as a callback on
 * the window's controller and hears the player start, stop and pause.
 */
interface PlayComponentBase : PlayCallback {
    fun onPlayStart() {}

    fun onPlayStop() {}
}
