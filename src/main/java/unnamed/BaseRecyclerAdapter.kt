package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list adapter that shows each item of mList in a row of one layout; subclasses fill the row in
 * bindViewHolder. Rows can be dragged into another order when isDragEnabled is set (see
 * DeviceDragCallback), and the new order stands in mList.
 */
abstract class BaseRecyclerAdapter<T>(private val layoutResId: Int, list: List<T>) : RecyclerView.Adapter<BaseViewHolder>() {

    @Suppress("UNCHECKED_CAST")
    protected val mList: MutableList<T> = list as? MutableList<T> ?: list.toMutableList()
    protected lateinit var mContext: Context

    var isDragEnabled = false
    var isSwipeEnabled = false
    var itemTouchHelper: ItemTouchHelper? = null
    var viewType = 0
    var loadMoreListener: (() -> Unit)? = null
    var extraHelper: AdapterExtraHelper? = null
    var dragListener: ItemDragListener? = null

    abstract fun bindViewHolder(helper: BaseViewHolder, item: T?)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        mContext = parent.context
        return BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = bindViewHolder(holder, mList.getOrNull(position))

    override fun getItemCount() = mList.size

    override fun getItemViewType(position: Int) = viewType

    /**
     * Moves the row at from to to, shifting those between.
     */
    fun moveItem(from: Int, to: Int) {
        if (from !in mList.indices || to !in mList.indices) {
            return
        }
        mList.add(to, mList.removeAt(from))
        notifyItemMoved(from, to)
    }
}
