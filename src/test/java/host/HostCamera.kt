package host

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.hardware.Camera
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCamera

/**
 * The phone's camera for the start command: Robolectric's camera, which also keeps the cameras the app opened, so that
 * the host can show them a picture (-Dhost.picture) as their preview frames and answer their focus requests.
 */
@Implements(Camera::class)
class HostCamera : ShadowCamera() {
    @field:RealObject
    private lateinit var camera: Camera
    private var callback = false

    init {
        opened.add(this)
    }

    @Implementation
    override fun setPreviewCallback(cb: Camera.PreviewCallback?) = super.setPreviewCallback(cb).also { callback = cb != null }

    @Implementation
    override fun setOneShotPreviewCallback(cb: Camera.PreviewCallback?) = super.setOneShotPreviewCallback(cb).also { callback = cb != null }

    @Implementation
    override fun setPreviewCallbackWithBuffer(cb: Camera.PreviewCallback?) = super.setPreviewCallbackWithBuffer(cb).also { callback = cb != null }

    /** One frame of [png] (fitted into the preview size on white, as NV21) to a previewing camera that asks for frames. */
    private fun show(png: Bitmap) {
        if (hasRequestedAutoFocus()) invokeAutoFocusCallback(true, camera)
        if (!isPreviewing || isReleased || !callback) return
        val size = parameters.previewSize
        val frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        val scale = minOf(size.width.toFloat() / png.width, size.height.toFloat() / png.height)
        val w = (png.width * scale).toInt()
        val h = (png.height * scale).toInt()
        Canvas(frame).apply { drawColor(Color.WHITE) }
            .drawBitmap(png, null, Rect((size.width - w) / 2, (size.height - h) / 2, (size.width + w) / 2, (size.height + h) / 2), null)
        val pixels = IntArray(size.width * size.height).also { frame.getPixels(it, 0, size.width, 0, 0, size.width, size.height) }
        // NV21: a full plane of luminance, then half-size chroma with no colour.
        val nv21 = ByteArray(pixels.size * 3 / 2) { 128.toByte() }
        for (i in pixels.indices) {
            val p = pixels[i]
            nv21[i] = ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000).toByte()
        }
        invokePreviewCallback(nv21)
    }

    companion object {
        private val opened = ArrayList<HostCamera>()

        /** Shows the PNG at [path] to each open camera. */
        fun show(path: String) {
            val png = BitmapFactory.decodeFile(path) ?: error("host.picture $path is not a picture")
            opened.toList().forEach { it.show(png) }
        }
    }
}
