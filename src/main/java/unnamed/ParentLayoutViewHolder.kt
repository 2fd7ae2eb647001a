package unnamed

import android.view.View
import android.view.ViewGroup

class ParentLayoutViewHolder(view: View) : ChannelViewHolder(view) {
    /**
     * Null when the inflated layout has no such view.
     */
    val parentLayout: ViewGroup? = view.findViewById(ViewIds2.parent_layout)
}
