/*
 * Keeps the play component in step with the controller's current source, hiding it on hide and
 * applying it on show, after the base handling.
 */
package unnamed

class PlayStateListener(controller: PlayController) : RecordController(controller){

    override fun onHide() {
        super.onHide()
        playComponent?.hideByPlaySource(playController.currentSource())
    }

    override fun onShow() {
        super.onShow()
        playComponent?.applySource(playController.currentSource())
    }
}
