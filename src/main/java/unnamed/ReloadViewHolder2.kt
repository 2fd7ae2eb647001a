package unnamed

import android.view.View
import android.widget.ImageView

class ReloadViewHolder2 (view: View) : BaseViewHolder6(view) {
    /**
     * Resolved once when the holder is built, not on each bind.
     */
    val reloadIcon= view.findViewById<ImageView>(IdRes6.reloadIv)
}
