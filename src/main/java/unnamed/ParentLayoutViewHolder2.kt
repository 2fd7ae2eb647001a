/*
 * Looks up the optional parent layout; it is null when the view lacks it.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ParentLayoutViewHolder2(view: View) : ViewHolder2(view) {
    val parentLayout: ViewGroup? = view.findViewById(ViewIds.parent_layout)
}
