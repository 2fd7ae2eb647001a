package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Colours and drawables of the app's resources, read for the current theme. */
object ColorUtils {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun getDrawable(context: Context, drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)

    /** A tint of one colour resource (or its state list) for an icon. */
    @JvmStatic
    fun getTint(context: Context, colorRes: Int): ColorStateList? = ContextCompat.getColorStateList(context, colorRes)
}
