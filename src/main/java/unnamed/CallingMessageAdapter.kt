package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.msg.base.BaseMessageAdapter

/**
 * Rows of the calling list: the calling device and the time of the call, unread calls in bold. In
 * edit mode each row shows a check box; checks are kept by callingId.
 */
class CallingMessageAdapter(private val activity: Activity) : BaseMessageAdapter<CallingInfo>() {

    private var checkMode = false

    private val checkedIds = HashSet<String>()

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(activity).inflate(R.layout.message_calling_list_item, parent, false)

    override fun onBindItemView(holder: BaseRecycleViewAdapter.ItemViewHolder, position: Int, viewType: Int) {
        val calling = items[position]
        val nameView = holder.itemView.findViewById<TextView>(R.id.message_from)
        nameView.text = if (calling.deviceName.isNullOrEmpty()) calling.deviceSerial else calling.deviceName
        nameView.setTypeface(null, if (calling.msgStatus == 0) Typeface.BOLD else Typeface.NORMAL)
        holder.itemView.findViewById<TextView>(R.id.message_time).text = calling.callingTime
        val check = holder.itemView.findViewById<CheckBox>(R.id.message_check)
        check.visibility = if (checkMode) View.VISIBLE else View.GONE
        check.setOnCheckedChangeListener(null)
        check.isChecked = checkedIds.contains(calling.callingId)
        check.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) checkedIds.add(calling.callingId) else checkedIds.remove(calling.callingId)
            checkListener?.onItemChecked(view, position, isChecked)
        }
        holder.itemView.setOnClickListener { view ->
            if (checkMode) check.toggle() else itemListener?.onItemClick(view, position)
        }
        holder.itemView.setOnLongClickListener { view ->
            itemListener?.onItemLongClick(view, position)
            true
        }
    }

    override fun getSelectedIds(): List<String> = items.map { it.callingId }.filter { checkedIds.contains(it) }

    override fun isEditMode(): Boolean = items.isNotEmpty() && items.all { checkedIds.contains(it.callingId) }

    override fun setEditMode(editMode: Boolean) {
        if (checkMode != editMode) {
            checkMode = editMode
            clearSelection()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshData(list: List<CallingInfo>) {
        if (items !== list) {
            items.clear()
            items.addAll(list)
        }
        // Checks of records no longer listed are dropped.
        checkedIds.retainAll(list.map { it.callingId }.toSet())
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun clearSelection() {
        checkedIds.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun selectAll() {
        items.forEach { checkedIds.add(it.callingId) }
        notifyDataSetChanged()
    }
}
