/*
 * Wraps a PlayController and registers itself when the play state is applied.
 */
package unnamed

class PlayControllerComponent(iPlayController: PlayController) :
    PlayController3(iPlayController) {
    override fun applyPlayState() {
        registerController(this)
    }
}
