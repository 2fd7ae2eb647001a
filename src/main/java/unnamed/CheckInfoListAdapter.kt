/*
 * Shows a list of CheckInfo entries as a single-choice RecyclerView list. Each row shows the
 * display name, a check mark when that entry is checked, and a divider on every row except the
 * last. Tapping an unchecked row clears every entry's checked flag, checks the tapped one, redraws
 * the list and reports the position to the listener. The selection is stored in the CheckInfo
 * objects themselves, so the caller's list reflects the current choice.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.extdev.model.CheckInfo

class CheckInfoListAdapter(val list: List<CheckInfo>, context: Context, val onItemClickListener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    companion object {
        // Tapping a row that is already checked does nothing: no redraw and no listener call, so
        // the listener only hears about real changes.
        private fun selectItem(info: CheckInfo, adapter: CheckInfoListAdapter, position: Int, view: View) {
            if (info.checked) {
                return
            }

            // Unchecking every entry before checking the tapped one keeps at most one entry
            // checked at a time.
            for (item in adapter.list) {
                item.checked = false
            }

            info.checked = true
            // A full redraw is needed because both the previously checked row and the new row
            // change their check mark.
            adapter.notifyDataSetChanged()
            adapter.onItemClickListener.onItemSelected(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val info = list[position]
        viewHolder.nameText.text = info.displayName
        viewHolder.checkedIcon.visibility = if (info.checked) View.VISIBLE else View.INVISIBLE
        // Example: with 4 entries, only position 3 hides its divider.
        viewHolder.dividerView.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        // The click handler captures this row's info and position, and is replaced each time the
        // row is rebound.
        viewHolder.itemView.setOnClickListener { view ->
            selectItem(info, this@CheckInfoListAdapter, position, view)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(inflater.inflate(R.layout.item_select_zone_list_axiom2_component, parent, false))
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.tv_name)
        val checkedIcon: ImageView = itemView.findViewById(R.id.iv_checked)
        val dividerView: View = itemView.findViewById(R.id.view_divider)
    }

    interface OnItemClickListener {
        fun onItemSelected(position: Int)
    }
}
