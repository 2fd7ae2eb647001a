package unnamed

import android.widget.TextView
import com.hikvision.hikconnect.axiom2.setting.system.fragment.RegisterModeFragment
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

/**
 * A kind of peripheral chosen on the register-mode page: its row shows the kind's name and keeps
 * its name (an ExtDevType) as the tag that the start reads, and register mode may start.
 */
class DeviceTypeSelectListener(
    private val fragment: RegisterModeFragment,
    private val items: List<ActionSheetListDialog.ItemInfo>
) : ActionSheetListDialog.OnItemSelectListener {

    override fun onItemSelected(position: Int) {
        val item = items.getOrNull(position) ?: return
        val view = fragment.view ?: return
        view.findViewById<TextView>(R.id.registerDeviceTypeTv).apply {
            text = item.name
            tag = item.value
        }
        view.findViewById<TextView>(R.id.startRegisterTv).isEnabled = true
    }
}
