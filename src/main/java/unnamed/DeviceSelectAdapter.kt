/*
 * Binds one device row of a device picker list. After the shared binding in BaseListAdapter, it
 * decides whether a row tap selects the device or toggles sharing, masks disabled devices, and
 * shows who shared a device. Every tap goes through the private handlers to itemClickListener.
 * That listener also decides whether the select hint shows, and it receives onDeviceSelect,
 * onShareSwitch or onOfflineRetry.
 */
package unnamed

import android.content.Context
import android.view.View
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/**
 * <p>
 * 选择设备adapter
 * @see BaseListAdapter
 */
class DeviceSelectAdapter(iCameraListItemClickListener: ICameraListItemClickListener) :
    BaseListAdapter<SelectDeviceViewHolder, DeviceInfo2>(iCameraListItemClickListener) {

    override fun createViewHolder(view: View): SelectDeviceViewHolder {
        return SelectDeviceViewHolder(view)
    }

    override fun getItemLayoutId(): Int {
        return R.layout.line_adapter_select_device_item
    }

    override fun bindViewHolder(
        viewHolder: SelectDeviceViewHolder,
        dataSource: DeviceInfo2,
        context: Context,
        isSelected: Boolean,
        position: Int
    ) {
        val deviceInfo = dataSource
        super.bindCommonViews(viewHolder, deviceInfo, context, isSelected, position)
        // The share switch's visibility is read only after bindCommonViews has run. When the
        // switch is hidden, a tap selects the device, and the hint shows only if the listener
        // allows sharing. When it is shown, the hint is hidden and a tap toggles sharing instead.
        if (viewHolder.shareSwitchView.visibility != View.VISIBLE) {
            viewHolder.selectHintTv.visibility = if (itemClickListener.isShareEnabled(deviceInfo)) View.VISIBLE else View.GONE
            viewHolder.selectLayout.setOnClickListener { onSelectDeviceClicked(deviceInfo, it) }
        } else {
            viewHolder.selectHintTv.visibility = View.GONE
            viewHolder.selectLayout.setOnClickListener { onShareSwitchClicked(deviceInfo, position, isSelected, it) }
        }
        // 设备是否已禁用，设备已禁用的情况下，需要显示蒙版
        if (deviceInfo.isEnable()) {
            viewHolder.disableMaskLayout.visibility = View.GONE
        } else {
            // Disabled devices get a visible mask whose tap asks the listener to retry instead of
            // selecting the device.
            viewHolder.disableMaskLayout.visibility = View.VISIBLE
            viewHolder.disableMaskLayout.setOnClickListener { onOfflineRetryClicked(it) }
        }
        // 通过设备ShareInfo的inviterName判断设备是否为共享设备。
        if (!deviceInfo.isLocal() && deviceInfo.isOnline && deviceInfo is DeviceInfoEx) {
            val deviceInfoExt = deviceInfo.deviceInfoExt
            if (deviceInfoExt != null) {
                val shareInfo = deviceInfoExt.deviceInfo.deviceShareInfo
                val inviterName = shareInfo?.inviterName

                // A non-empty inviterName can only come from a non-null shareInfo, so the !!
                // cannot fail here. The label reads as the from string followed by the inviter's
                // name.
                if (!inviterName.isNullOrEmpty() && shareInfo!!.isShared) {
                    val shareFromText = "" + context.getText(R.string.from) + inviterName
                    viewHolder.shareInfoTv.text = shareFromText
                    viewHolder.shareInfoTv.visibility = View.VISIBLE
                }
            }
        }

        // For an offline device, the share label is hidden only when its current text equals the
        // offline string; any other text stays showing.
        if (!deviceInfo.isOnline) {
            val offLineString: String =
                context.getString(R.string.offline_text)
            if (viewHolder.shareInfoTv.text == offLineString) {
                viewHolder.shareInfoTv.visibility = View.GONE
            }
        }
    }

    /**
     * 选择设备的点击监听器
     *
     * @param info 设备信息类
     * @param v    点击的View对象
     */
    private fun onSelectDeviceClicked(info: DeviceInfo2, v: View?) {
        itemClickListener.onDeviceSelect(info)
    }

    /**
     * 选择设备添加共享功能的点击监听器
     *
     * @param info       设备信息对象
     * @param position   当前所在位置
     * @param isSelected 当前是否被选中
     * @param v          被选中的View对象
     */
    private fun onShareSwitchClicked(
        info: DeviceInfo2,
        position: Int,
        isSelected: Boolean,
        v: View?
    ) {
        itemClickListener.onShareSwitch(info, position, isSelected)
    }

    /**
     * 离线重试重试点击监听器
     *
     * @param v 被选中的View对象
     */
    private fun onOfflineRetryClicked(v: View?) {
        itemClickListener.onOfflineRetry()
    }
}
