package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of play-page buttons: one row of [getItemLayoutId] a button, bound by [bindItem]. It shows
 * the list it is given as that list changes.
 */
abstract class BaseItemListAdapter(@JvmField val context: Context, @JvmField val items: List<DeviceConfig?>) :
    RecyclerView.Adapter<BaseItemListAdapter.ItemViewHolder>() {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    abstract fun getItemLayoutId(): Int

    abstract fun bindItem(holder: ItemViewHolder, position: Int)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = bindItem(holder, position)
}
