/*
 * Shows linkage records, one row per UILinkageRecordInfo, with a success or failure icon, the time
 * as hours and minutes, and the trigger and response device names with their event and action
 * texts. setRecords replaces the whole list and refreshes every row. onCreateItemView supplies
 * each row view for the base adapter's holder.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter
import com.hikvision.hikconnect.msg.page.linkage.ActionType
import com.hikvision.hikconnect.msg.page.linkage.TriggerEventType
import com.hikvision.hikconnect.msg.page.linkage.UILinkageRecordInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LinkageRecordAdapter(val context: Context) : BaseRecycleViewAdapter<UILinkageRecordInfo>() {

    /**
     * The resource lookups return 0 when no string exists; in that case a single space is shown
     * and getString is not called.
     */
    public override fun onBindViewHolder(viewHolder: BaseRecycleViewAdapter.ViewHolder, position: Int, viewType: Int) {
        // item.time is read as epoch milliseconds through Date(long) and formatted as HH:mm in the
        // default locale. linkageResult 0 picks the success icon, and any other value picks the
        // failure icon.
        val item = this.dataList[position]
        var responseActionText = " "
        val triggerEventText = if (TriggerEventType.getResIdByValue(item.triggerEvent) != 0) this.context.resources.getString(TriggerEventType.getResIdByValue(item.triggerEvent)) else " "
        val eventType = item.actions
        val actionType = item.responseEvent
        // The action text depends on both the record's response event and its actions.
        if (ActionType.getResId(actionType, eventType) != 0) {
            responseActionText = this.context.resources.getString(ActionType.getResId(item.responseEvent, eventType))
        }
        (viewHolder.itemView.findViewById<View>(R.id.linkage_result) as ImageView).setImageResource(if (item.linkageResult == 0) R.drawable.icon_linkage_suc else R.drawable.icon_linkage_fail)
        (viewHolder.itemView.findViewById<View>(R.id.linkage_time_short) as TextView).text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(item.time))
        (viewHolder.itemView.findViewById<View>(R.id.trigger_device_name) as TextView).text = item.triggerDeviceName
        (viewHolder.itemView.findViewById<View>(R.id.trigger_device_action) as TextView).text = triggerEventText
        (viewHolder.itemView.findViewById<View>(R.id.response_device_name) as TextView).text = item.responseDeviceName
        (viewHolder.itemView.findViewById<View>(R.id.response_device_action) as TextView).text = responseActionText
    }

    public override fun onCreateItemView(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.message_linkage_record_item, parent, false)
    }

    fun setRecords(list: List<UILinkageRecordInfo>) {
        // The current rows stay untouched when AppUtils.isNull(list) is true; otherwise the data
        // is replaced in full.
        if (AppUtils.isNull(list)) {
            return
        }
        this.dataList.clear()
        this.dataList.addAll(list)
        this.notifyDataSetChanged()
    }
}
