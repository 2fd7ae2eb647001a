package unnamed

import android.graphics.BitmapFactory
import android.widget.ImageButton

/** Keeps the picture file chosen for each key and shows it on the key's button. */
class ImageButtonPresenter {
    val values = HashMap<String, String>()

    fun showImage(button: ImageButton, key: String) {
        values[key]?.let { button.setImageBitmap(BitmapFactory.decodeFile(it)) }
    }
}
