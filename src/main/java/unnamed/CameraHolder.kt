package unnamed

import android.hardware.Camera
import android.os.Handler
import android.view.SurfaceHolder

/**
 * The one camera the QR scanner holds while its page is shown.
 */
class CameraHolder private constructor() {

    @JvmField
    var camera: Camera? = null

    /** Whether the camera's preview runs. */
    @JvmField
    var previewing = false

    /** Frames are asked for one at a time (a one-shot preview callback each). */
    @JvmField
    var oneShotPreviewCallback = true

    @JvmField
    val previewCallback = PreviewFrameCallback()

    @JvmField
    val autoFocusCallback = FocusCallback()

    /** A result the scanner waits to hand back; dropped when the page gets another result. */
    @JvmField
    var pendingCallback: Any? = null

    /**
     * Opens the back camera and shows its preview on [holder]. A device without a camera, or
     * with the camera in use, leaves [camera] null.
     */
    fun open(holder: SurfaceHolder) {
        if (camera != null) return
        camera = try {
            Camera.open()?.apply {
                try {
                    setPreviewDisplay(holder)
                    startPreview()
                } catch (e: Exception) {
                    release()
                    throw e
                }
            }
        } catch (e: Exception) {
            null
        }
        previewing = camera != null
    }

    /** Has the next preview frame sent to [handler] as message [message]. */
    fun requestPreviewFrame(handler: Handler?, message: Int) {
        val camera = camera ?: return
        if (!previewing) return
        previewCallback.handler = handler
        previewCallback.messageId = message
        if (oneShotPreviewCallback) camera.setOneShotPreviewCallback(previewCallback) else camera.setPreviewCallback(previewCallback)
    }

    /** Starts an auto focus pass, whose end is sent to [handler] as message [message]. */
    fun requestAutoFocus(handler: Handler?, message: Int) {
        val camera = camera ?: return
        if (!previewing) return
        autoFocusCallback.handler = handler
        autoFocusCallback.messageId = message
        camera.autoFocus(autoFocusCallback)
    }

    fun close() {
        camera?.run {
            stopPreview()
            release()
        }
        camera = null
        previewing = false
    }

    companion object {
        @JvmField
        val instance = CameraHolder()

        /** The height of the scanner page, taken at its last layout. */
        @JvmField
        var previewHeight = 0
    }
}
