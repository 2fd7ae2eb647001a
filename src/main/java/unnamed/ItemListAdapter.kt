/*
 * RecyclerView adapter that shows value-added service cards from a fixed list. onCreateViewHolder
 * inflates item_value_added_layout for each row. onBindViewHolder copies icon, background, title,
 * content and the new flag into the row's views, and forwards a tap to the item's own click lambda
 * with the adapter's context. The holder keeps no view references, so findViewById runs on every
 * bind.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.convergence.page.model.ValueAddedServiceType

class ItemListAdapter(private val context: Context, private val data: List<ValueAddedServiceType>) :
        RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A position past the list end binds nothing, leaving whatever a recycled row showed
        // before.
        if (data.size > position) {
            val item: ValueAddedServiceType? = data[position]
            item?.apply {
                holder.itemView.findViewById<AppCompatImageView>(R.id.value_added_icon_iv)
                        .setImageResource(this.icon)
                holder.itemView.findViewById<ConstraintLayout>(R.id.value_added_layout)
                        .setBackgroundResource(this.background)
                holder.itemView.findViewById<AppCompatTextView>(R.id.value_added_title_tv)
                        .setText(this.title)
                holder.itemView.findViewById<AppCompatTextView>(R.id.value_added_content_tv)
                        .setText(this.content)
                holder.itemView.findViewById<AppCompatTextView>(R.id.flag_new_tv)
                        .visibility = if(this.isNew) View.VISIBLE else View.INVISIBLE
                holder.itemView.setOnClickListener { item.onClickListener.invoke(context) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView =
                LayoutInflater.from(context).inflate(R.layout.item_value_added_layout, parent, false)
        return ItemViewHolder(itemView)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

}
