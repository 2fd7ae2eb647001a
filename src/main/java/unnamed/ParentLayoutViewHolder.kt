package unnamed

import android.view.View
import android.view.ViewGroup

class ParentLayoutViewHolder(view: View) : ChannelViewHolder(view) {
    /** The channel card's frame, which its list sizes. */
    val parentLayout: ViewGroup = view.findViewById(ViewIds2.parent_layout)
}
