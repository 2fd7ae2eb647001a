package unnamed

/**
 * The older player core's login step of a window's playback: a new stream type logs in to the
 * window's device (showing the waiting dialog) and plays; the window's camera comes from
 * [cameraProvider]. Subclasses do the login of their kind of device.
 */
abstract class BasePlaybackLogin(playController: PlayController) : PlayController3(playController) {

    /** Whether the device is logged in and playing for the window. */
    var loggedIn = false

    /** Hands out the window's camera. */
    val cameraProvider: BasePlaybackLogin get() = this

    /** The window's camera, null while the window has none. */
    fun getCameraController(): CameraController? =
        if (playController.getPlayDevice() == null) null else CameraController(playController)

    /** Logs in and plays the stream of [streamType] (1 the channel's own); the waiting dialog shows meanwhile. */
    open fun onStreamChanged(streamType: Int) {
        playView.showWaitingDialog()
    }

    open fun onLoginSuccess() {
        loggedIn = true
        playView.dismissWaitingDialog()
    }

    open fun onLoginFailed() {
        loggedIn = false
    }

    /** Logs out in the background and lets the window go. */
    abstract fun logoutAsync()

    override fun release() {
        loggedIn = false
        super.release()
    }
}

/** The device SDK's error texts and last error, under the name the playback login gives them. */
typealias ErrorCodeManager = ErrorCodeHelper
