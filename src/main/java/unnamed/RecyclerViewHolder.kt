/*
 * Holds a row's nested RecyclerView and its parent layout, found once by id when the holder is
 * created, so binding code reads fields instead of searching.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecyclerViewHolder(view: View): BaseViewHolder(view) {
    @JvmField val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
    @JvmField val parentLayout: ViewGroup = view.findViewById(R.id.parent_layout)
}
