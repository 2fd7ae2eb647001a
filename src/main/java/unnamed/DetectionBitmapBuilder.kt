package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import android.widget.ImageView
import com.hikvision.hikconnect.sdk.piccache.base.Strategy
import com.hikvision.hikconnect.sdk.piccache.common.HCImageCacheUtils

/**
 * Reads the cover picture of a channel: from the memory cache, from the disk cache's file, or
 * (the default strategy) the memory cache first and then the disk. A picture read from disk is kept
 * in memory for the next read.
 */
/** The channel cards' cover loader: this builder under the name they give it. */
typealias CameraCoverLoader = DetectionBitmapBuilder

class DetectionBitmapBuilder(context: Context) : PicCacheBase(null, context) {

    /** The live cover of [camera]. */
    fun imageIdentifier(camera: ChannelDevice?): DetectionBitmapBuilder {
        key = HCImageCacheUtils.getCameraCacheKey(camera)
        return this
    }

    /** The live cover of [camera], as the motion detection pages ask for it. */
    fun withCameraInfo(camera: ChannelDevice?): DetectionBitmapBuilder = imageIdentifier(camera)

    /** The cover of [camera] kept for [usage], e.g. "playback". */
    fun requestFor(camera: ChannelDevice?, usage: String): DetectionBitmapBuilder {
        key = HCImageCacheUtils.getCameraCacheKey(camera) + "_" + usage
        return this
    }

    /** The picture shown in [into] while there is no cover. */
    var placeholder: Int = 0

    // The same requests under the names the channel cards (CameraCoverLoader) give them.
    fun load(camera: ChannelDevice?): DetectionBitmapBuilder = imageIdentifier(camera)

    fun loadWithType(camera: ChannelDevice?, usage: String): DetectionBitmapBuilder = requestFor(camera, usage)

    var placeholderResId: Int
        get() = placeholder
        set(value) { placeholder = value }

    fun loadCamera(camera: ChannelDevice?): DetectionBitmapBuilder = imageIdentifier(camera)

    fun loadCameraWithType(camera: ChannelDevice?, usage: String): DetectionBitmapBuilder = requestFor(camera, usage)

    var defaultImageRes: Int
        get() = placeholder
        set(value) { placeholder = value }

    /** Shows the cover in [view], or [placeholder] when there is none. */
    fun into(view: ImageView) {
        val bitmap = build()
        if (bitmap != null) view.setImageBitmap(bitmap) else view.setImageResource(placeholder)
    }

    fun build(): Bitmap? {
        val key = key ?: return null
        if (strategy != Strategy.DISK) {
            memoryCache.get(key)?.let { return it }
            if (strategy == Strategy.MEMORY) return null
        }
        val file = DiskCacheWrapper.getInstance().getFile(key) ?: return null
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return null
        memoryCache.put(key, bitmap)
        return bitmap
    }

    companion object {
        private val memoryCache = LruCache<String, Bitmap>(32)
    }
}
