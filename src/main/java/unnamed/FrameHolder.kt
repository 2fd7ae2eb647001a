/*
 * Holds the root view of a list item and, when the layout contains it, the frame that holds its
 * title.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FrameHolder(val translucentLayoutRoot: View) : BaseViewHolder(
    translucentLayoutRoot
) {
    //变量声明
    val titleLayout: FrameLayout?

    init {
        // Null when the item layout has no view with this id.
        this.titleLayout = translucentLayoutRoot.findViewById<View?>(R.id.disable_title_layout) as FrameLayout?
    }

}
