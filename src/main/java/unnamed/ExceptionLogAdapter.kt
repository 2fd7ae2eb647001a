/*
 * Shows device exception log entries in a RecyclerView, one row per UIDeviceExpLogInfo in
 * dataList. updateLogs replaces the whole list and redraws it. onBindViewHolder fills each row
 * with the event name, time, device name and handling-status icon.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter
import com.hikvision.hikconnect.msg.model.UIDeviceExpLogInfo
import com.hikvision.hikconnect.msg.page.deviceexp.ExceptionEventType
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

public class ExceptionLogAdapter(private val context: Context) : BaseRecycleViewAdapter<UIDeviceExpLogInfo>() {
    /**
     * When findResIdByValue returns 0, the event type has no match and the generic unknown-type
     * string is shown.
     */
    override fun onBindViewHolder(viewHolder: BaseRecycleViewAdapter.ViewHolder, position: Int, itemViewType: Int) {
        val data = dataList[position]
        // The device may not be cached locally. In that case deviceInfoExt is null and the serial
        // is shown as the name.
        val deviceInfoExt = DeviceManager.getDevice(data.deviceSerial).local() as DeviceInfoExt?
        viewHolder.itemView.findViewById<TextView>(R.id.exception_event_name).text = context.resources.getString(if (ExceptionEventType.findResIdByValue(
                data.eventType) == 0) R.string.alarm_type_unknown else ExceptionEventType.findResIdByValue(data.eventType)
        )
        // Date takes eventTime as epoch milliseconds. Only hour and minute are shown, in 24-hour
        // form such as 14:05, so the day is not visible.
        viewHolder.itemView.findViewById<TextView>(R.id.exception_event_time).text =
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(data.eventTime))
        // A cached device whose name is null or empty also falls back to the serial.
        deviceInfoExt?.deviceInfoEx?.let {
            if (it.deviceName.isNullOrEmpty()) {
                viewHolder.itemView.findViewById<TextView>(R.id.exception_event_device_name).text = data.deviceSerial
            } else {
                viewHolder.itemView.findViewById<TextView>(R.id.exception_event_device_name).text = it.deviceName
            }
        } ?: run {
            viewHolder.itemView.findViewById<TextView>(R.id.exception_event_device_name).text = data.deviceSerial
        }
        // actionStatus values 0 to 3 each pick their own icon. Any other value, including
        // negatives, shows the unknown icon.
        when (data.actionStatus) {
            0 -> viewHolder.itemView.findViewById<ImageView>(R.id.iv_saas_message_exception).setImageResource(R.drawable.ic_icon_common_exception_untreated)
            1 -> viewHolder.itemView.findViewById<ImageView>(R.id.iv_saas_message_exception).setImageResource(R.drawable.ic_icon_common_exception_processed)

            2 -> viewHolder.itemView.findViewById<ImageView>(R.id.iv_saas_message_exception).setImageResource(R.drawable.ic_icon_common_exception_checke)

            3 -> viewHolder.itemView.findViewById<ImageView>(R.id.iv_saas_message_exception).setImageResource(R.drawable.ic_icon_common_exception_falsealarm)

            else -> viewHolder.itemView.findViewById<ImageView>(R.id.iv_saas_message_exception).setImageResource(R.drawable.icon_service_accept_unknown)
        }
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return LayoutInflater.from(parent.context).inflate(R.layout.device_exception_record_item, parent, false)
    }

    public fun updateLogs(logs: List<UIDeviceExpLogInfo>) {
        // A list that AppUtils.isNull rejects leaves the current rows unchanged.
        if (AppUtils.isNull(logs)) {
            return
        }
        dataList.clear()
        dataList.addAll(logs)
        notifyDataSetChanged()
    }
}
