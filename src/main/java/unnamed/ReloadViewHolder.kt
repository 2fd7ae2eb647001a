package unnamed

import android.view.View
import android.widget.ImageView

class ReloadViewHolder(view: View) : BaseViewHolder5(view) {
    val reloadIcon: ImageView

    /**
     * Looked up once per holder; the layout must contain reloadIv.
     */
    init {
        reloadIcon = view.findViewById(R.id.reloadIv)
    }
}
