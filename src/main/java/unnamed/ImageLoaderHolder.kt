package unnamed

import android.graphics.Bitmap

/** Pictures the home card list shows (areas, scenes), by address, for the session. */
object ImageLoaderHolder {
    val imageCache: HashMap<String, Bitmap> = HashMap()
}
