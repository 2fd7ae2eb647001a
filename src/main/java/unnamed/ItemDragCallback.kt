/*
 * Lets the user reorder the collection menu's list by dragging rows up or down; swiping is off
 * because the swipe flags are zero. onMove moves the dragged item through the adapter's items by
 * adjacent swaps, then tells the adapter about the move.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class ItemDragCallback(val adapter: CollectionMenuDialog) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition
        val listAdapter =  adapter.adapter
        listAdapter?.let {
            // Adjacent swaps shift the item one step at a time and keep the others in order;
            // dragging from 1 to 3 swaps 1 with 2, then 2 with 3.
            if (fromPos < toPos) {
                for (i in fromPos until toPos) {
                    Collections.swap(listAdapter.items, i, i + 1)
                }
            } else {
                for (i in fromPos downTo toPos + 1) {
                    Collections.swap(listAdapter.items, i, i - 1)
                }
            }
            listAdapter.notifyItemMoved(fromPos, toPos)
        }
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
