package unnamed

import android.widget.TextView

/** Shows the text, or hides the view when there is none. */
fun TextView.setTextOrHide(text: CharSequence?) = AppUtils.setTextOrHide(this, text)
