package unnamed

import android.view.View

/** A row's long press in the event list, handed to the adapter with the row's position. */
class MessageLongClickListener(private val adapter: EventMessageListAdapter, private val position: Int) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean = adapter.onItemLongClick(position, view)
}
