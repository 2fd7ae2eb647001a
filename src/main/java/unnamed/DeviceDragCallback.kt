/*
 * Lets the rows of a BaseRecyclerAdapter be reordered by an up-or-down drag. A drag starts on long
 * press only while the adapter's isDragEnabled is true, and swiping is off. Each pass over another
 * row moves the item in the adapter first and then tells dragListener. The listener also hears
 * when a drag starts and when the dragged row settles.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the rows of a BaseRecyclerAdapter be dragged up and down into a new order, telling the
 * adapter's dragListener as the drag starts, passes over rows and ends.
 */
class DeviceDragCallback(private val adapter: BaseRecyclerAdapter<*>) : ItemTouchHelper.Callback() {

    /**
     * Only the up and down directions may be dragged, and no swipe directions are given.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun isLongPressDragEnabled() = adapter.isDragEnabled

    override fun isItemViewSwipeEnabled() = false

    /**
     * The adapter moves the item before the listener hears of it, so onItemMoved sees the new
     * order. For example, dragging row 2 over row 3 calls moveItem(2, 3) and then
     * onItemMoved(holder, 2, target, 3). Returning true lets the drag go on from the new spot.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        adapter.moveItem(from, to)
        adapter.dragListener?.onItemMoved(viewHolder, from, target, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // When the drag ends this is called with a null holder in the idle state, and that call is
        // skipped here. clearView reports the end instead.
        if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            adapter.dragListener?.onDragStarted(viewHolder, viewHolder.adapterPosition)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // The position reported is the row's final one, after all the moves of the drag.
        adapter.dragListener?.onDragFinished(viewHolder, viewHolder.adapterPosition)
    }
}
