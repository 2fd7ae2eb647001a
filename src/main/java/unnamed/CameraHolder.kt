package unnamed

import android.hardware.Camera
import android.view.SurfaceHolder

/**
 * The one camera the QR scanner holds while its page is shown.
 */
class CameraHolder private constructor() {

    @JvmField
    var camera: Camera? = null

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
                setPreviewDisplay(holder)
                startPreview()
            }
        } catch (e: Exception) {
            null
        }
    }

    fun close() {
        camera?.run {
            stopPreview()
            release()
        }
        camera = null
    }

    companion object {
        @JvmField
        val instance = CameraHolder()

        /** The height of the scanner page, taken at its last layout. */
        @JvmField
        var previewHeight = 0
    }
}
