package unnamed

import android.graphics.Bitmap

/** The one picture handed from a message detail to the picture preview page, which shows it. */
object PlaceholderBitmaps {
    var placeholder: Bitmap? = null

    fun store(bitmap: Bitmap) {
        placeholder = bitmap
    }
}
