package unnamed

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Holds the reload ImageView, looked up once from the item view.
 */
class ReloadViewHolder2 (view: View) : BaseViewHolder(view) {
    val reloadIcon= view.findViewById<ImageView>(R.id.reloadIv)
}
