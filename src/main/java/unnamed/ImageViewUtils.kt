/*
 * setImageTint wraps one colour in a ColorStateList and hands it to setTint, so both entry points
 * go through ImageViewCompat.
 */
package unnamed

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

/** Tints the image of an image view. */
object ImageViewUtils {
    @JvmStatic
    fun setTint(imageView: ImageView, tint: ColorStateList?) = ImageViewCompat.setImageTintList(imageView, tint)

    @JvmStatic
    fun setImageTint(imageView: ImageView, color: Int) = setTint(imageView, ColorStateList.valueOf(color))
}
