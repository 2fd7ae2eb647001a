/*
 * Binds a device card in the camera list. It sets the logo's opacity and image, then the name, the
 * share, upgrade and red-dot icons, and the online or offline status. bindViewHolder is the entry
 * point and ends by calling bindDeviceInfo. bindDeviceInfo attaches click handlers that pass the
 * adapter itself, so each handler reaches clickListener and context through that adapter.
 * Subclasses only supply getLayoutId, which is used as the logo's placeholder and error image.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager
import com.hikvision.hikconnect.routertemp.api.constant.Config
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup

abstract class CameraListAdapter<DATA : Any, VH : DeviceItemViewHolder>(
    val clickListener: ICameraListItemClickListener,
    val context: Context
) : BaseViewHolderManager<DATA, VH>() {

    /**
     * The loader is created once per adapter, on first use. Only its context is read here, to
     * resolve the base URL for logos.
     */
    val lazyAdapter by lazy { DeviceLogoLoader(context) }

    /**
     * The value is passed to Glide's placeholder and error calls, so implementations return a
     * drawable resource id for the given device.
     */
    abstract fun getLayoutId(data: DeviceInfo2): Int

    @SuppressLint("SetTextI18n")
    fun bindViewHolder(data: DeviceInfo2, viewHolder: DeviceItemViewHolder) {
        val logoLoader = lazyAdapter
        val defaultLogoId = getLayoutId(data)
        with(viewHolder.lazyItemView.value) {
            // Online devices and any device of the PYRONIX model get full opacity. For example, an
            // offline device of any other model is dimmed to 0.3.
            logoView.alpha = if (data.isOnline || data.enumModel == DeviceModel.PYRONIX) 1f else 0.3f

            // The logo URL joins the device_logo_url string, the device type and a file name. For
            // example, with the alternate-logo flag on it reads base/type/11.png, and otherwise
            // base/type/1.png. Devices that are not DeviceInfoEx skip the network load and get a
            // fixed card image.
            if (data is DeviceInfoEx) {
                // 加载设备logo
                Glide.with(logoView)
                    .load("${logoLoader.context.resources.getString(R.string.device_logo_url)}/${data.deviceInfoExt?.deviceInfo?.deviceType}/${if (Config.useAlternateLogo) "11.png" else "1.png"}")
                    .placeholder(defaultLogoId)
                    .error(defaultLogoId)
                    .into(logoView)
            } else {
                // 设置为默认logo
                logoView.setImageResource(R.drawable.home_dvr_card)
            }

            // 绑定设备信息
            bindDeviceInfo(viewHolder, data)
        }
    }

    /** [bindViewHolder] under the name the Pyronix card gives it. */
    fun bindDevice(data: DeviceInfo2, viewHolder: DeviceItemViewHolder) = bindViewHolder(data, viewHolder)

    fun bindDeviceInfo(holder: DeviceItemViewHolder, device: DeviceInfo2) {
        // A null or empty name falls back to the serial number.
        val name = if (device.deviceName.isNullOrEmpty()) device.deviceSerial else device.deviceName
        holder.nameText.text = name

        // 设置设置按钮点击事件
        holder.settingIcon.setOnClickListener { handleItemClick(device, this, it) }

        // 处理分享
        if (device.supportShare() && device.supportArcSharePermission()) {
            // The share icon is shown only when both checks pass. GONE removes it from the layout,
            // while the upgrade icon below uses INVISIBLE and keeps its space.
            holder.shareIcon.visibility = View.VISIBLE
            holder.shareIcon.setOnClickListener { handleShareClick(this, device, it) }
        } else {
            holder.shareIcon.visibility = View.GONE
        }

        // The red dot is reset to hidden on every bind, whatever the device state.
        holder.redDotIcon.visibility = View.INVISIBLE

        // 处理升级
        if (device.isShowRedDot()) {
            holder.upgradeIcon.visibility = View.VISIBLE

            // The extended info stays null for plain DeviceInfo2, and that null is passed on to
            // the vulnerability check.
            var deviceInfoExt: com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt? = null
            if (device is DeviceInfoEx) {
                deviceInfoExt = device.deviceInfoExt
            }

            // Devices flagged by the helper get the danger arrow and all others get the normal
            // upgrade arrow. Both icons share the same click handler.
            if (DeviceUpgradeWarningHelper.isVulnerableDevice(deviceInfoExt)) {
                holder.upgradeIcon.setImageResource(R.drawable.card_danger_device_upgrade_arrow)
            } else {
                holder.upgradeIcon.setImageResource(R.drawable.card_device_upgrade_arrow)
            }

            holder.upgradeIcon.setOnClickListener { handleUpgradeClick(this, device, it) }
        } else {
            holder.upgradeIcon.visibility = View.INVISIBLE
        }

        // 处理在线/离线状态
        if (device.isOnline) {
            handleOnlineStatus(holder, device)
        } else {
            handleOfflineStatus(holder)
        }
    }

    // 处理在线状态
    private fun handleOnlineStatus(holder: DeviceItemViewHolder, device: DeviceInfo2) {
        // The sharing label needs all five conditions. For example, a shared device reporting 4
        // channels, or any IPC-group model, gets no label.
        if (device.isSharing && device.supportChannelNum == 1 &&
            !DeviceModelGroup.IPC.isBelong(device.enumModel) &&
            device.enumModel != DeviceModel.YS_LC1 &&
            device.enumModel != DeviceModel.ALARM_BOX
        ) {
            holder.statusText.setText(R.string.sharing)
            holder.statusText.setTextColor(context.resources.getColor(R.color.c5))
            holder.statusText.visibility = View.VISIBLE
        } else {
            holder.statusText.visibility = View.INVISIBLE
        }
        // The name colour is c4 while online. handleOfflineStatus sets it to c5, so every bind
        // overwrites the colour left by a recycled view.
        holder.nameText.setTextColor(context.resources.getColor(R.color.c4))
    }

    // 处理离线状态
    private fun handleOfflineStatus(holder: DeviceItemViewHolder) {
        holder.nameText.setTextColor(context.resources.getColor(R.color.c5))
        holder.statusText.setTextColor(context.resources.getColor(R.color.c5))
        holder.statusText.text = context.resources.getText(R.string.offline_text)
        holder.statusText.visibility = View.GONE
    }

    /**
     * When an upgrade warning applies, onDeviceSettings runs only from the dialog's callback.
     * Otherwise it runs at once.
     */
    private fun handleItemClick(
        data: DeviceInfo2,
        adapter: CameraListAdapter<*, *>,
        view: View
    ) {
        if (DeviceUpgradeWarningHelper.needsUpgradeWarning(data)) {
            DeviceUpgradeWarningHelper.showUpgradeDialog(adapter.context, data.deviceSerial) {
                adapter.clickListener.onDeviceSettings(data)
            }
        } else {
            adapter.clickListener.onDeviceSettings(data)
        }
    }

    private fun handleShareClick(
        adapter: CameraListAdapter<*, *>,
        data: DeviceInfo2,
        view: View
    ) {
        adapter.clickListener.shareDevice(data)
    }

    private fun handleUpgradeClick(
        adapter: CameraListAdapter<*, *>,
        data: DeviceInfo2,
        view: View
    ) {
        // The setting service is looked up through ARouter at click time. It opens the device's
        // about page with the extended info, or with null when the device is not a DeviceInfoEx.
        ARouter.getInstance()
            .navigation(DeviceSettingService::class.java)
            .openDeviceAbout(adapter.context, (data as? DeviceInfoEx)?.deviceInfoExt)
    }

}
