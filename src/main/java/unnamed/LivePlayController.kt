package unnamed

/** The older player core's name for a window's player: the play UI's [PlayController]. */
typealias LivePlayController = PlayController

/** The window's player, under the name the older window buttons play and stop it by. */
val LivePlayController.fragment: LivePlayController get() = this

/**
 * Tells the window buttons attached to a window's [controller] ([LivePlayListener2]) when the
 * window's player plays and stops.
 */
class LivePlayItemRelay(private val controller: PlayController3) : ButtonBarHost {
    override fun onPlaySuccess() = controller.callbacks.toList().forEach { (it as? LivePlayListener2)?.onResume() }

    override fun onPlayStop() = controller.callbacks.toList().forEach { (it as? LivePlayListener2)?.onPause() }
}
