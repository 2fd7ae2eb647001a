package unnamed

import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The controller of a linked alarm's window: it hands the player's events on to the views that
 * listen to the window (started, playing, paused, stopped, failed), and as the page's capture
 * controller it takes the window's picture.
 */
class LinkageMessagePlaybackController(playController: PlayController) : PictureCaptureHandler(playController) {

    private val events = object : ButtonBarHost {
        override fun onPlayStart() = callbacks.toList().forEach { it.onPlayStarted() }
        override fun onPlayResumed() = callbacks.toList().forEach { it.onPlayResumed() }
        override fun onPlaySuccess() = callbacks.toList().forEach { it.onPlaySuccess() }
        override fun onPlayStop() = callbacks.toList().forEach { it.onPlayStopped() }
        override fun onPlayPause() = callbacks.toList().forEach { it.onPlayPaused() }
        override fun onPlayFailure(errorCode: Int) = callbacks.toList().forEach { it.onPlayFailed(errorCode) }
    }

    init {
        playController.addCallback(events)
    }

    /** The component's view is put up on the window first, so that it hears of the saved picture. */
    override fun onCaptureSuccess(filePath: String) {
        component?.applySource(playController.playSource)
        super.onCaptureSuccess(filePath)
    }

    override fun release() {
        super.release()
        playController.removeCallback(events)
    }
}

/** The window's recorder, when a component records on it. */
val PlayController3.recordController: RecordController?
    get() = playController.getController(ComponentKey.RECORD)

/** The window's picture capture, when a component captures on it. */
val PlayController3.pictureCaptureHandler: PictureCaptureHandler?
    get() = playController.getController(ComponentKey.CAPTURE)
