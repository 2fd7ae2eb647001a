/*
 * Binds the bottom operation strip of a camera-list card. It draws a mask over disabled or
 * upgrade-flagged devices, an operate button for devices with several cameras, a badge and the
 * disturb and AcuSense icons. Taps on the mask and the operate button go to the listener given at
 * construction, which is also passed to the icon binders. bindViewHolder casts its arguments, so
 * the adapter must supply CameraListItemData and the CameraListItemViewHolder built by
 * createViewHolder, or a ClassCastException is thrown.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup

class CardBottomOperateManager(private val mCallback: CameraListItemClickListener) : BaseViewHolderManager<Any, BaseViewHolder>() {

    private fun onClickDisturb(view: View) {
        mCallback.onDisturbClick()
    }

    private fun onClickOperate(data: CameraListItemData, view: View) {
        // For NVR-group models a button event is logged before the callback runs; other models go
        // straight to the callback.
        if (DeviceModelGroup.NVR.isBelong(data.deviceInfo.enumModel)) {
            CommonHelpers.logAppBtnEvent(100078)
        }
        mCallback.onOperateClick(data.deviceInfo)
    }

    override fun getLayoutId(): Int {
        return R.layout.card2_bottom_operate_item
    }

    override fun bindViewHolder(data: Any, holder: BaseViewHolder) {
        data as CameraListItemData
        holder as CameraListItemViewHolder
        var isDangerousDeviceUpgrade = false
        val deviceInfo = data.deviceInfo
        val isVulnerableDevice = DeviceUpgradeWarningHelper.isVulnerableDevice((deviceInfo as? DeviceInfoEx)?.deviceInfoExt)
        // The dangerous-upgrade state needs all three conditions: the helper reports the device as
        // vulnerable, the gray config value is 1, and the device shows a red dot. A device that is
        // not a DeviceInfoEx hands null to the helper.
        if (isVulnerableDevice && ((GrayConfigType.DANGEROUS_DEVICE_UPGRADE.get() as Number).toInt() == 1) && deviceInfo.isShowRedDot) {
            isDangerousDeviceUpgrade = true
        }
        if (!deviceInfo.isEnable || isDangerousDeviceUpgrade) {
            holder.maskView.visibility = View.VISIBLE
            // Dangerous upgrade takes priority over the disabled state. It gets a dimmed black_a30
            // mask whose taps go to EmptyClickListener instead of the disturb callback.
            if (isDangerousDeviceUpgrade) {
                holder.maskView.setBackgroundColor(
                    holder.rootView.context.resources.getColor(
                        R.color.black_a30
                    )
                )
                holder.maskView.setOnClickListener(EmptyClickListener)
            } else {
                holder.maskView.setBackgroundColor(
                    holder.rootView.context.resources.getColor(
                        R.color.transparent
                    )
                )
                // A disabled device without the upgrade flag gets a transparent mask, and taps on
                // it are forwarded to onDisturbClick.
                holder.maskView.setOnClickListener { onClickDisturb(it) }
            }
        } else {
            holder.maskView.visibility = View.GONE
        }
        // The operate button shows only for more than one camera. A null camera list counts as 0,
        // so it stays hidden.
        if ((deviceInfo.cameraListObj?.size ?: 0) > 1) {
            holder.operateView.visibility = View.VISIBLE
        } else {
            holder.operateView.visibility = View.GONE
        }
        // The listener is set on every bind and captures the current data, so a recycled holder
        // never acts on the previous item.
        holder.operateView.setOnClickListener { onClickOperate(data, it) }
        if (data.showBadge) {
            holder.redDotView.visibility = View.VISIBLE
        } else {
            holder.redDotView.visibility = View.GONE
        }
        // The disturb icon is bound only for NVR-like DeviceInfoEx devices. Otherwise it is hidden
        // explicitly so a recycled view does not keep it.
        if (deviceInfo is DeviceInfoEx && isNvrLikeDevice(deviceInfo)) {
            bindMessageDisturbIcon(mCallback, holder.nvrDisturbIv, deviceInfo)
        } else {
            holder.nvrDisturbIv.visibility = View.GONE
        }
        bindAcuSenceIcon(mCallback, holder.acuSenceIv, deviceInfo)
    }


    override fun createViewHolder(group: ViewGroup): BaseViewHolder {
        return CameraListItemViewHolder(inflateView(group))
    }
}
