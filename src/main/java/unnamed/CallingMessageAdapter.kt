package unnamed

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.msg.base.CheckableMessageAdapter

/**
 * Rows of the calling list: the calling device and the time of the call, unread calls in bold. In
 * edit mode each row shows a check box; checks are kept by callingId.
 */
class CallingMessageAdapter(private val activity: Activity) : CheckableMessageAdapter<CallingInfo>() {

    override fun itemId(item: CallingInfo): String? = item.callingId

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(activity).inflate(R.layout.message_calling_list_item, parent, false)

    override fun onBindItemView(holder: BaseRecycleViewAdapter.ItemViewHolder, position: Int, viewType: Int) {
        val calling = items[position]
        val nameView = holder.itemView.findViewById<TextView>(R.id.message_from)
        nameView.text = if (calling.deviceName.isNullOrEmpty()) calling.deviceSerial else calling.deviceName
        nameView.setTypeface(null, if (calling.msgStatus == 0) Typeface.BOLD else Typeface.NORMAL)
        holder.itemView.findViewById<TextView>(R.id.message_time).text = calling.callingTime
        bindCheck(holder, position, holder.itemView.findViewById(R.id.message_check))
    }
}
