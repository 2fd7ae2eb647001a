package host

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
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
        val pixels = IntArray(png.width * png.height).also { png.getPixels(it, 0, png.width, 0, 0, png.width, png.height) }
        // The picture's pixels a frame's pixel covers, and the white margins left and above.
        val scale = maxOf(png.width.toFloat() / size.width, png.height.toFloat() / size.height)
        val left = (size.width - png.width / scale) / 2
        val top = (size.height - png.height / scale) / 2
        // NV21: a full plane of luminance, then half-size chroma with no colour.
        val nv21 = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            val px = ((x - left) * scale).toInt()
            val py = ((y - top) * scale).toInt()
            val p = if (x >= left && y >= top && px < png.width && py < png.height) pixels[py * png.width + px] else Color.WHITE
            nv21[y * size.width + x] = ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000).toByte()
        }
        invokePreviewCallback(nv21)
    }

    companion object {
        private val opened = ArrayList<HostCamera>()

        /** Shows the PNG at [path] to each open camera. */
        fun show(path: String) {
            if (opened.isEmpty()) return
            val png = BitmapFactory.decodeFile(path) ?: error("host.picture $path is not a picture")
            opened.toList().forEach { it.show(png) }
        }
    }
}
