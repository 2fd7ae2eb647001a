package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter as z20
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvInfo

class WirelessReceiverSelectAdapter(
    private val list: List<WirelessRecvInfo>
) : z20<WirelessRecvInfo, c30>(
    R.layout.item_wireless_receiver_select_axiom2_component, list
) {
    override fun i(helper: c30, wirelessRecvInfo: WirelessRecvInfo?) {
        helper.j(R.id.tv_name, wirelessRecvInfo?.getName(x))
        helper.g(R.id.iv_checked, wirelessRecvInfo?.checked == true)
        // The divider is hidden after the last item. Comparison uses equals, so any item equal to
        // the last one also loses its divider.
        helper.g(R.id.view_divider, list.lastOrNull() != wirelessRecvInfo)
    }

}
