/*
 * Shows a single-choice list of wireless receivers and keypads. Each row shows a title built from
 * the item's type and address, a check mark when the item is checked, and a divider on every row
 * except the last. Tapping a row clears every item's checked flag in the shared list and checks
 * the tapped one. It then redraws all rows and tells the listener. The list passed in is changed
 * in place, so the caller sees the new selection.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvInfo

class WirelessRecvAdapter(val context: Context, val items: List<WirelessRecvInfo>, val listener: WirelessRecvClickListener) :
    RecyclerView.Adapter<WirelessRecvAdapter.WirelessRecvViewHolder>() {
    /**
     * The inflater is created once and reused by every onCreateViewHolder call.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: WirelessRecvViewHolder, position: Int) {
        val item = items[position]
        // Keypads use a formatted string with the address. All other types join the receiver label
        // and the address with a space.
        if(item.type == WirelessRecvInfo.TYPE_KEY_PAD){
            holder.titleView.text = context.getString(R.string.axiom_keypad_format, item.address.toString())
        } else {
            holder.titleView.text = "${context.getString(R.string.axiom_WirelessRecv)} ${item.address}"
        }
        // A null checked flag counts as unchecked. INVISIBLE keeps the icon's space so titles stay
        // aligned.
        holder.checkedIcon.visibility = if(item.checked == true) View.VISIBLE else View.INVISIBLE
        holder.dividerView.visibility = if(position == itemCount - 1) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            // Clearing all flags first leaves exactly one item checked. The full refresh is needed
            // because the previously checked row can be anywhere in the list.
            items.forEach { it.checked = false }
            item.checked = true
            notifyDataSetChanged()
            listener.onRecvSelected(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WirelessRecvViewHolder {
        return WirelessRecvViewHolder(inflater.inflate(R.layout.item_wireless_recv_list, parent, false))
    }

    /**
     * The row views are looked up once per holder, when it is created.
     */
    class WirelessRecvViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val titleView = view.findViewById<TextView>(R.id.tv_name)
        val checkedIcon = view.findViewById<ImageView>(R.id.iv_checked)
        val dividerView = view.findViewById<View>(R.id.view_divider)
    }

    interface WirelessRecvClickListener {
        fun onRecvSelected(recvInfo: WirelessRecvInfo)
    }
}
