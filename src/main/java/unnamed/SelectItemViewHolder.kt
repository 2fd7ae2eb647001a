/*
 * Finds the selection checkbox and its layout once, when the holder is built, so binding code can
 * reuse them.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class SelectItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val checkBox: CheckBox = itemView.findViewById(ViewIds2.select_cb)
    val selectLayout: ViewGroup = itemView.findViewById(ViewIds2.select_layout)
}
