/*
 * Binds a network-switch device card. It reuses the base card binding, routes clicks by the
 * device's enabled state, and for online devices shows cached CPU and memory usage as
 * icon-plus-percent tags.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NetSwitchItemAdapter(iCameraListItemClickListener: CameraListItemClickListener, context: Context) :
    DeviceCardAdapter(iCameraListItemClickListener, context) {
    override fun getDeviceIcon(deviceInfo: DeviceInfo2): Int {
        return R.drawable.icon_home_logo_switches
    }

    override fun getLayoutId(): Int {
        return R.layout.card2_adapter_net_switch_item
    }

    override fun bindData(item: Any, viewHolder: BaseViewHolder) {
        val net = item as DeviceInfoHolder
        val holder = viewHolder as CardItemViewHolder
        bindData(net, net.deviceInfo, holder)

        // Enabled devices open through onDeviceClick, while disabled ones trigger
        // onDisabledDeviceClick instead.
        holder.itemView.setOnClickListener { view ->
            if (net.deviceInfo.isEnable) {
                itemClickListener.onDeviceClick(net.deviceInfo)
            } else {
                itemClickListener.onDisabledDeviceClick()
            }
        }
        if (net.deviceInfo.isOnline) {
            // A serial missing from either cache map becomes -1, and a negative value hides that
            // tag. For example, CPU 37 with no memory entry gives one CPU icon with "37%".
            val cpuUsage = DeviceUsageCache.cpuUsageMap[net.deviceInfo.deviceSerial] ?: -1
            val memUsage = DeviceUsageCache.memoryUsageMap[net.deviceInfo.deviceSerial] ?: -1
            if (cpuUsage >= 0) {
                addStartIcon(holder, R.drawable.ic_info_cpu_utilization)
                addTextTag(holder, String.format("%d%%", cpuUsage))
            }
            if (memUsage >= 0) {
                addStartIcon(holder, R.drawable.ic_info_memory_sd)
                addTextTag(holder, String.format("%d%%", memUsage))
            }
        }
    }

    /**
     * Holders are created as CardItemViewHolder, which is the type that bindData casts them to.
     */
    override fun createViewHolder(group: ViewGroup): BaseViewHolder {
        return CardItemViewHolder(inflateItemView(group))
    }
}
