/*
 * Finds the selection checkbox and its layout once, at construction; the item layout must contain
 * both ids or construction throws.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class SelectableViewHolder(
    itemView: View
): BaseViewHolder(itemView) {

    val selectCheckBox: CheckBox = itemView.findViewById(ViewIds2.select_cb)

    val selectLayout: ViewGroup = itemView.findViewById(ViewIds2.select_layout)

}
