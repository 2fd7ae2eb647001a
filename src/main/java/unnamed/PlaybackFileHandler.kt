/*
 * After a capture succeeds and the base handling has run, reapplies the controller's current play
 * source to the page controller, if there is one.
 */
package unnamed

class PlaybackFileHandler(iPlayController: PlayController) : PictureCaptureHandler(iPlayController) {
    override fun onCaptureSuccess(filePath: String) {
        super.onCaptureSuccess(filePath)
        val component = playComponent as PlayPageController?
        component?.applySource(playController.playSource)
    }

}
