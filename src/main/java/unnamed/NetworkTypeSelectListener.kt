package unnamed

import android.widget.TextView
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.EzvizNetworkActivity
import com.hikvision.hikconnect.axiom2.setting.model.EzvizNetworkTypeEnum

/**
 * The network mode chosen in the cloud network page's sheet: the page keeps it and shows its label
 * and tip; it is sent when the page saves.
 */
class NetworkTypeSelectListener(private val activity: EzvizNetworkActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val item = activity.networkTypeItems[position]
        val type = EzvizNetworkTypeEnum.fromValue(item.value) ?: return
        activity.networkType = type
        activity.findViewById<TextView>(R.id.tv_ezviz_network_type).text = item.name
        activity.findViewById<TextView>(R.id.tv_network_mode_tip).setText(type.tipsId)
    }
}
