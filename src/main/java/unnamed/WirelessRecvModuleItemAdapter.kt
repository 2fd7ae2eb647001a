/*
 * Binds each receiver of a module to a row showing its name, a tick and a divider.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvModuleItemInfo

/**
 * The receivers of one receiver module (a group of WirelessRecvModuleAdapter), the chosen one
 * ticked.
 */
class WirelessRecvModuleItemAdapter(
    private val list: List<WirelessRecvModuleItemInfo>
) : BaseQuickAdapter<WirelessRecvModuleItemInfo, BaseViewHolder>(
    R.layout.item_wireless_receiver_select_axiom2_component, list as MutableList<WirelessRecvModuleItemInfo>
) {
    override fun convert(holder: BaseViewHolder, item: WirelessRecvModuleItemInfo) {
        // The module name wins; without one, the item's own getName gives the text.
        holder.setText(R.id.tv_name, item.moduleName ?: item.getName(context))
        // Only checked == true ticks the row; null counts as not chosen.
        holder.setVisible(R.id.iv_checked, item.checked == true)
        // Compared with equals: the last row, and any item equal to it, has no divider.
        holder.setVisible(R.id.view_divider, list.lastOrNull() != item)
    }
}
