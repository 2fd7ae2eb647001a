/*
 * Item manager for multi-device thermometry rows. It inflates the row layout and wraps it in
 * ThermometryMultiDeviceViewHolder. To bind a DeviceSiteInfo2, it lets bindDeviceItem fill the
 * shared device fields, then picks a card picture from the model string and online state. It also
 * routes setting and service taps to the click listener with the item's device info.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

class ThermometryMultiDeviceAdapter(iThermometryItemClickListener: ThermometryItemClickListener, context: Context)
        : ThermometryDeviceItemManager(iThermometryItemClickListener, context) {



    override fun getLayoutId(): Int {
        return R.layout.thermometry_adapter_multidevice_item
    }

    override fun bindViewHolder(data: Any, holder: BaseViewHolder) {
        // The data and holder casts are unchecked, so any other item or holder type throws
        // ClassCastException.
        val item = data as DeviceSiteInfo2
        val viewHolder = holder as ThermometryMultiDeviceViewHolder
        bindDeviceItem(item.deviceInfo, item.siteName, viewHolder)
        val isOline = (item.deviceInfo as DeviceInfoEx).isOnline
        val deviceModel = (item.deviceInfo as DeviceInfoEx).model
        // Model checks are substring matches, tried in order. A null model, the DS-K1T3/9/6 models
        // and any unmatched model all get the same dsk396 card, so "DS-K1T9x" and "ABC" look
        // alike. Each branch uses the offline variant when the device is not online.
        if (deviceModel == null) {
            if (isOline) {
                viewHolder.cardImage.setImageResource(R.drawable.home_dsk396_card)
            } else {
                viewHolder.cardImage.setImageResource(R.drawable.home_dsk396_card_offline)
            }
        } else if (deviceModel.contains("DS-K1T8")) {
            if (isOline) {
                viewHolder.cardImage.setImageResource(R.drawable.home_dsk8_card)
            } else {
                viewHolder.cardImage.setImageResource(R.drawable.home_dsk8_card_offline)
            }
        } else if (deviceModel.contains("DS-K1T5")) {
            if (isOline) {
                viewHolder.cardImage.setImageResource(R.drawable.home_dsk5_card)
            } else {
                viewHolder.cardImage.setImageResource(R.drawable.home_dsk5_card_offline)
            }
        } else if (deviceModel.contains("DS-K1T3")
                || deviceModel.contains("DS-K1T9")
                || deviceModel.contains("DS-K1T6")) {
            if (isOline) {
                viewHolder.cardImage.setImageResource(R.drawable.home_dsk396_card)
            } else {
                viewHolder.cardImage.setImageResource(R.drawable.home_dsk396_card_offline)
            }
        } else {
            if (isOline) {
                viewHolder.cardImage.setImageResource(R.drawable.home_dsk396_card)
            } else {
                viewHolder.cardImage.setImageResource(R.drawable.home_dsk396_card_offline)
            }
        }
        viewHolder.settingLayout.setOnClickListener { itemClickListener.onSettingClick(item.deviceInfo) }
        // The warning view is hidden only when both the temperature flag and the enable flag are
        // true. Otherwise it is shown.
        val weakTemperatentVisible = (item.deviceInfo as DeviceInfoEx).isTempEnable && (item.deviceInfo as DeviceInfoEx).isEnable
        viewHolder.tempWarnView.visibility = if (weakTemperatentVisible) View.GONE else View.VISIBLE
        // Every row gets the same service text, with dashes around the localized string.
        viewHolder.serviceText.text = "- " + context.getString(R.string.tmt_service_disable) + " -"
        viewHolder.serviceLayout.setOnClickListener{ itemClickListener.onServiceClick(item.deviceInfo)}
    }

    override fun createViewHolder(parent: ViewGroup?): BaseViewHolder {
        val itemView = inflateItemView(parent)
        return ThermometryMultiDeviceViewHolder(itemView)
    }
}
