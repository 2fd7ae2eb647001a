/*
 * Lists wireless receivers for selection, showing each name, a check mark on checked items and a
 * divider under every row but the last.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvInfo

class WirelessReceiverSelectAdapter(
    private val list: List<WirelessRecvInfo>
) : BaseQuickAdapter<WirelessRecvInfo, BaseViewHolder>(
    R.layout.item_wireless_receiver_select_axiom2_component, list as MutableList<WirelessRecvInfo>
) {
    override fun convert(helper: BaseViewHolder, wirelessRecvInfo: WirelessRecvInfo) {
        helper.setText(R.id.tv_name, wirelessRecvInfo?.getName(context))
        helper.setVisible(R.id.iv_checked, wirelessRecvInfo?.checked == true)
        // The last row is found by comparing the item with the final list element, which hides its
        // divider.
        helper.setVisible(R.id.view_divider, list.lastOrNull() != wirelessRecvInfo)
    }

}
