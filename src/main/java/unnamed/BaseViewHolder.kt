package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The view holder of the device and channel lists' items.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rootView: View get() = itemView
}
