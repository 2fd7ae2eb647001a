package unnamed

import android.widget.TextView

/** Shows the text, or nothing for null; a missing view is left alone. */
fun TextView?.setTextSafely(text: String?) {
    this?.text = text ?: ""
}
