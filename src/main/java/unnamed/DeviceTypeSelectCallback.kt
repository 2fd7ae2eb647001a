package unnamed

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.add.device.AddWiredDeviceActivity
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

/**
 * A device type chosen in the add-wired-device page: the type and its module become current, the
 * channel is chosen again, and the channel row shows whether one is needed.
 */
class DeviceTypeSelectCallback(private val activity: AddWiredDeviceActivity) : ActionSheetListDialog.OnItemSelectListener {

    override fun onItemSelected(position: Int) {
        val item = activity.deviceTypeItems.getOrNull(position) ?: return
        activity.deviceType = item.value
        activity.accessModuleType = item.accessModuleType
        activity.channelId = null
        activity.findViewById<TextView>(R.id.tv_device_type).text = item.name
        val channelRow = activity.findViewById<LinearLayout>(R.id.ly_channel)
        val channelText = activity.findViewById<TextView>(R.id.tv_channel)
        val state = activity.getChannelState()
        when (state) {
            0 -> {
                channelRow.visibility = View.VISIBLE
                channelText.setText(StringResourceIds.ax2_not_available_channel)
                channelText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            1 -> {
                channelRow.visibility = View.VISIBLE
                channelText.setText(StringResourceIds.axiom_please_choose)
                channelText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.angle_right, 0)
            }
            else -> channelRow.visibility = View.GONE
        }
        // A type that needs a channel can be added only once one is chosen.
        activity.findViewById<Button>(R.id.btn_add).isEnabled = state != 1
    }
}
