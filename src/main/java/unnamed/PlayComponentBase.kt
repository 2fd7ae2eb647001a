package unnamed

/**
 * A play component that follows the current window's player: it is registered as a callback on
 * the window's controller and hears the player start, stop and pause.
 */
interface PlayComponentBase : PlayCallback {
    fun onPlayStart() {}

    fun onPlayStop() {}
}

/**
 * A window's start and stop, told to each view or page registered on its controller
 * ([MultiPlayEventDispatcher]); only those that are a [PlayComponentBase] hear them.
 */
fun PlayCallback.onPlayStart() {
    (this as? PlayComponentBase)?.onPlayStart()
}

fun PlayCallback.onPlayStop() {
    (this as? PlayComponentBase)?.onPlayStop()
}
