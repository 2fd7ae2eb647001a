/*
 * Binds a multi-device card in a device list: status tags, risk icon, disabled mask, loading and
 * offline overlays, a settings entry for AcuSense devices, a local tag with a hint popup, and an
 * upgrade warning for vulnerable devices. Because holders are reused, the checks hide views as
 * well as show them. The order of the checks matters: later steps override earlier ones. For
 * example, the risk icon hides the status layout, and the last card click listener replaces the
 * earlier ones. createViewHolder supplies the DeviceCardViewHolder2 that bindData casts to.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.DeviceManager

class MultiDeviceCardAdapter(iCameraListItemClickListener: ICameraListItemClickListener, context: Context):CameraListAdapter<Any, DeviceItemViewHolder>(iCameraListItemClickListener,context) {

    override fun getLayoutId(): Int{
        return R.layout.card_adapter_multidevice_item
    }

    override fun getLayoutId(data: DeviceInfo2): Int {
        return R.drawable.home_dvr_card
    }

    override fun bindData(item: Any, holder: BaseViewHolder){
        // Items must be DeviceInfoHolder12 and holders DeviceCardViewHolder2; anything else throws
        // ClassCastException here.
        val data = item as DeviceInfoHolder12
        val viewHolder = holder as DeviceCardViewHolder2
        bindViewHolder(data.iDeviceInfo, viewHolder)
        // The status row is shown when the device is hosted or has health checks enabled, with one
        // tag for each flag.
        if(!data.iDeviceInfo.isHosted && !data.iDeviceInfo.isHealthCheckEnable){
            viewHolder.statusLayout.visibility = View.GONE
        }else{
            viewHolder.statusLayout.visibility = View.VISIBLE

            // 托管标签
            if(!data.iDeviceInfo.isHosted && !data.iDeviceInfo.isHealthCheckEnable){
                viewHolder.statusLayout.visibility = View.GONE
            }else{
                viewHolder.statusLayout.visibility = View.VISIBLE
                if(data.iDeviceInfo.isHosted){
                    viewHolder.hostedTag.visibility = View.VISIBLE
                }else{
                    viewHolder.hostedTag.visibility = View.GONE
                }

                if(data.iDeviceInfo.isHealthCheckEnable){
                    viewHolder.healthCheckTag.visibility = View.VISIBLE
                }else{
                    viewHolder.healthCheckTag.visibility = View.GONE
                }
            }

            // 健康检测标签
            if(data.iDeviceInfo.isHealthCheckEnable){
                viewHolder.healthCheckTag.visibility = View.VISIBLE
            }else{
                viewHolder.healthCheckTag.visibility = View.GONE
            }
        }

        // A risky device hides the status row even if it was set visible above, and shows the risk
        // icon instead.
        if(data.iDeviceInfo.hasRisk()){
            viewHolder.statusLayout.visibility = View.GONE
            viewHolder.riskIcon.visibility = View.VISIBLE
        }else{
            viewHolder.riskIcon.visibility = View.GONE
        }
        // 该设备已停用
        if(data.iDeviceInfo.isEnable){
            viewHolder.disabledMask.visibility = View.GONE
        }else{
            // A disabled device gets a mask whose click goes to onDisturbClicked.
            viewHolder.disabledMask.visibility = View.VISIBLE
            viewHolder.disabledMask.setOnClickListener {
                clickListener.onDisturbClicked()
            }
        }

        // 设备卡片
        viewHolder.cardView.setOnClickListener {
            clickListener.onOpenClicked(data.iDeviceInfo)
        }
        // 免打扰
        val unDisturbIv = viewHolder.unDisturbIv
        bindUnDisturbIcon(clickListener, unDisturbIv, data.iDeviceInfo)

        val cameraLoadStatus = DeviceManager.getListLoader().holder.cameraLoadStatus
        val status = cameraLoadStatus.get(data.iDeviceInfo.deviceSerial)
        // The spinner shows only when the serial's load status is exactly 1 and the device has no
        // cameras yet; a missing status counts as not loading.
        if(status == null || status != 1 || !data.iDeviceInfo.cameraListObj.isEmpty()){
            viewHolder.loadingView.visibility = View.GONE
        }else{
            viewHolder.loadingView.visibility = View.VISIBLE
        }

        // 设备离线
        if(!data.iDeviceInfo.isOnline){
            viewHolder.offlineView.visibility = View.VISIBLE
        }else{
            viewHolder.offlineView.visibility = View.GONE
        }
        // NVR分享权限
        val deviceInfo = data.iDeviceInfo
        // config is true only for DeviceInfoEx devices whose model is ACUSENCE; those hide the
        // do-not-disturb icon and may show a settings entry instead.
        val config = if(deviceInfo is DeviceInfoEx){
            deviceInfo.deviceInfoExt?.deviceModel == DeviceModel.ACUSENCE
        }else{
            false
        }
        if(config){
            viewHolder.unDisturbIv.visibility = View.GONE
            val onlineStatus = if(data.iDeviceInfo is DeviceInfoEx){
                (data.iDeviceInfo as DeviceInfoEx).isOnline
            }else{
                false
            }

            if(onlineStatus){
                val shareStatus = if(data.iDeviceInfo is DeviceInfoEx){
                    (data.iDeviceInfo as DeviceInfoEx).isShared
                }else{
                    false
                }
                // Holds the first channel whose share info grants NVR alarm permission; a shared
                // device shows the entry only if one is found.
                var cameraInfo: CameraInfoEx? = null
                if(shareStatus){
                    for(item in (data.iDeviceInfo as DeviceInfoEx).cameraInfos){
                        if(item.cameraInfoExt?.cameraInfo?.cameraShareInfo?.haveNvrAlarmPermission() == true){
                            cameraInfo = item
                            break
                        }
                    }
                }
                // 非分享设备，或分享的通道中有NVR告警权限时显示
                if(!shareStatus || cameraInfo != null){
                    viewHolder.shareView.visibility = View.VISIBLE
                    viewHolder.shareView.setOnClickListener {
                        clickListener.onSettingsClicked(data.iDeviceInfo)
                    }
                }else{
                    viewHolder.shareView.visibility = View.GONE
                }
            }else{
                // Offline AcuSense devices never show the entry.
                viewHolder.shareView.visibility = View.GONE
            }

        }else{
            bindUnDisturbIcon(clickListener, unDisturbIv, data.iDeviceInfo)
            viewHolder.shareView.visibility = View.GONE
        }

        // local 标识
        if(deviceInfo.isLocal){
            viewHolder.tagIcon.visibility = View.VISIBLE
            viewHolder.localView.visibility = View.VISIBLE

            viewHolder.tagIcon.setOnClickListener {
                // Each tap builds a new popup with the local-device hint, anchored below the tag
                // icon.
                val  hintPopup = TagHintPopup(context)
                val  hintTxt = context.getString(R.string.local_device_tag_hint)
                hintPopup.hintText.text = hintTxt
                hintPopup.showAsDropDown(viewHolder.tagIcon)
            }
        }else{
            viewHolder.tagIcon.visibility = View.GONE
            viewHolder.localView.visibility = View.GONE
        }

        // The dangerous-device-upgrade config value 1 enables the warning; it also needs the
        // red-dot flag and a vulnerable deviceInfoExt.
        val grayConfigType = (GrayConfigType.DANGEROUS_DEVICE_UPGRADE.get() as Number).toInt()
        if(grayConfigType == 1 && deviceInfo.isShowRedDot){
            val ex = deviceInfo as? DeviceInfoEx
            // A device that is not a DeviceInfoEx passes null here.
            if(DeviceUpgradeWarningHelper.isVulnerableDevice(ex?.deviceInfoExt)){
                viewHolder.redDot.visibility = View.VISIBLE
                // Dims the card to 30% opacity and sends taps to the upgrade dialog, whose
                // completion action does nothing.
                viewHolder.cardView.alpha = 0.3f

                viewHolder.cardView.setOnClickListener {
                    // 去升级
                    DeviceUpgradeWarningHelper.showUpgradeDialog(context, deviceInfo.deviceSerial, EmptyUnitAction)
                }

                viewHolder.unDisturbIv.visibility= View.GONE
                // Returning early skips the reset below, so the warning state stays until the next
                // bind.
                return
            }
        }

        // Resets the warning state, since a reused holder may have shown it for another device.
        viewHolder.redDot.visibility = View.GONE
        viewHolder.cardView.alpha = 1.0f

        viewHolder.cardView.setOnClickListener {
            // 打开
            clickListener.onOpenClicked(deviceInfo)
        }
        bindUnDisturbIcon(clickListener, unDisturbIv, deviceInfo)
    }

    override fun createViewHolder(parent: ViewGroup): DeviceItemViewHolder {
        return DeviceCardViewHolder2(inflateItemView(parent))
    }



    /**
     * No-op callback passed to showUpgradeDialog.
     */
    object EmptyUnitAction: (() -> Unit) {
        override fun invoke() {

        }
    }
}
