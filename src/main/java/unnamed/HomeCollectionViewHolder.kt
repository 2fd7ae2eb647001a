/*
 * Holds a row view and looks up its home-collection RecyclerView once, at construction; the field
 * is null when the layout lacks that id.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeCollectionViewHolder(view: View) : BaseViewHolder(view) {
    val recyclerView: RecyclerView? = view.findViewById<RecyclerView>(ViewIds2.home_collection_rv)
}
