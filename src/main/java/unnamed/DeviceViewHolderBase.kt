package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * The views that every device row of the select lists has: the row that is tapped, the share
 * switch, the share label and the row's container.
 */
open class DeviceViewHolderBase(view: View) : BaseListAdapter.DeviceViewHolder(view) {
    val selectLayout: View = view
    val shareSwitchView: View = view.findViewById(R.id.share_switch_view)
    val shareInfoTv: TextView = view.findViewById(R.id.share_info_tv)
    var containerLayout: ViewGroup? = null
}
