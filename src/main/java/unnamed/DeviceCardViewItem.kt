/*
 * Renders one device card in a list. bindViewHolder fills the card through bindData, sends taps on
 * the content to the listener's onDeviceClick, and shows a click-catching mask over disabled
 * devices that reports to onDisabledDeviceClick. getDeviceIcon picks the card's drawable from the
 * device's enum model and, when the device is a DeviceInfoEx, from its model string.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import java.util.regex.Pattern

class DeviceCardViewItem(iCameraListItemClickListener: CameraListItemClickListener, context: Context)
    : DeviceCardAdapter(iCameraListItemClickListener, context) {

    override fun getLayoutResId(): Int = R.layout.card2_adapter_vis_item

    /**
     * data must be a DeviceInfoFlagComponent and viewHolder the DeviceCardHolder built by
     * createViewHolder; either cast throws otherwise.
     */
    override fun bindViewHolder(data: Any, viewHolder: BaseViewHolder) {
        val item = data as DeviceInfoFlagComponent
        val holder = viewHolder as DeviceCardHolder
        bindData(item, item.iDeviceInfo, holder)
        holder.contentLayout.setOnClickListener { onCardClick(this, item, it) }
        if (item.iDeviceInfo.isEnable) {
            holder.disableMask.visibility = View.GONE
        } else {
            holder.disableMask.visibility = View.VISIBLE
            holder.disableMask.setOnClickListener { onEnableClick(this, it) }
        }
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        DeviceCardHolder(inflateView(parent))

    /**
     * lookingAt anchors at the start but does not need the whole input to match, so "DS-KV8A13-X"
     * fits "^(DS-KV8[\w])13" while "DS-KV813" does not, because [\w] must take one character
     * before 13.
     */
    fun matchesPattern(input: String, pattern: String) =
            Pattern.compile(pattern).matcher(input).lookingAt()

    override fun getDeviceIcon(data: IDeviceInfo): Int {
        val deviceModel = data.enumModel
        val deviceInfoEx: DeviceInfoEx? = data as? DeviceInfoEx
        val model = deviceInfoEx?.model

        // Cases are tried in order, so an indoor station wins over any model string, and an
        // external unit whose model fits none of the prefixes still gets the kv8x13 icon. A device
        // that is not a DeviceInfoEx has a null model, tested as an empty string, which fits no
        // pattern.
        return when {
            deviceModel === DeviceModel.INDOOR_STATION -> R.drawable.icon_home_indoor_machine
            model?.startsWith("DS-KV6") == true -> R.drawable.icon_home_logo_ds_kv6
            model?.startsWith("DS-KB8") == true -> R.drawable.icon_home_logo_ds_kb8
            model?.startsWith("DS-KB6") == true -> R.drawable.icon_home_logo_ds_kb6
            matchesPattern(model ?: "", "^(DS-KV8[\\w])13") -> R.drawable.icon_home_logo_ds_kv8x13
            matchesPattern(model ?: "", "^(DS-KV8[\\w])03") -> R.drawable.icon_home_logo_ds_kv8x03
            deviceModel === DeviceModel.EXTERNAL_UNIT -> R.drawable.icon_home_logo_ds_kv8x13
            else -> R.drawable.icon_home_indoor_machine
        }
    }

    companion object {
        private fun onCardClick(self: DeviceCardViewItem, data: DeviceInfoFlagComponent, view: View) {
            // Reports the card's device with the fixed value 1; the tapped view is not used.
            self.clickListener.onDeviceClick(data.iDeviceInfo, 1)
        }

        private fun onEnableClick(self: DeviceCardViewItem, view: View) {
            self.clickListener.onDisabledDeviceClick()
        }
    }
}
