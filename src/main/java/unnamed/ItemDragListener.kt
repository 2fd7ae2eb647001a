package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Told when a row of a BaseRecyclerAdapter is picked up, moved over another row and dropped.
 */
interface ItemDragListener {
    fun onDragStarted(holder: RecyclerView.ViewHolder, position: Int)
    fun onItemMoved(fromHolder: RecyclerView.ViewHolder, fromPos: Int, toHolder: RecyclerView.ViewHolder, toPos: Int)
    fun onDragFinished(holder: RecyclerView.ViewHolder, position: Int)
}
