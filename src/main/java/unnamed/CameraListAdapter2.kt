/*
 * Binds an IPC device card in the camera list. It fills the common fields, shows a preview card
 * for the first camera when one exists, and then sets the disabled overlay, the disturb icon, the
 * NVR message-disturb icon and the AcuSense icon. Each real click handler forwards to
 * clickListener, which is inherited from DeviceCardAdapter.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.ys.devicemgr.data.datasource.StatusInfoRepository

/**
 * Card adapter for IPC devices in the camera list.
 */
class CameraListAdapter2(iCameraListItemClickListener: CameraListItemClickListener, context: Context)
    : DeviceCardAdapter(iCameraListItemClickListener, context) {

    override fun getLayoutResId(): Int {
        return R.layout.card2_adapter_ipc_item
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return CameraListViewHolder(createItemView(parent))
    }

    /**
     * The casts rely on data being a CameraItemData and holder being the CameraListViewHolder made
     * by createViewHolder. Any other type throws ClassCastException.
     */
    override fun bindViewHolder(data: Any, holder: BaseViewHolder) {
        data as CameraItemData
        holder as CameraListViewHolder
        val deviceInfo = data.deviceInfo
        fillViewHolder(holder, data, deviceInfo)
        val cameraList = data.deviceInfo.cameraListObj
        // A new card manager is created on every bind and is not reused between items.
        val cardManager = CameraListCardManager(clickListener, context)
        // Only the first camera of the list is shown. With a null or empty list the card is
        // hidden, and tapping the area opens the device itself.
        if (cameraList != null && cameraList.isNotEmpty()) {
            holder.cameraLayout.cardView.visibility = View.VISIBLE
            val cameraPair = DeviceCameraPair2(data.deviceInfo, cameraList[0])
            cardManager.bindCameraItem(cameraPair, holder.cameraLayout!!)
            // The NVR model check runs on each tap. It logs event 100077 only for NVR-group models
            // and then always forwards the first camera.
            holder.cameraCardArea.setOnClickListener {
                if (DeviceModelGroup.NVR.isBelong(data.deviceInfo.enumModel)) {
                    CommonHelpers.logAppBtnEvent(100077)
                }
                clickListener.onCameraItemClick(data.deviceInfo, cameraList[0])
            }
        } else {
            holder.cameraLayout.cardView.visibility = View.GONE
            holder.cameraCardArea.setOnClickListener { clickListener.onDeviceItemClick(data.deviceInfo) }
        }
        // Setting an empty listener makes the action view clickable, so taps on it are consumed
        // there and do nothing.
        holder.actionView.setOnClickListener { }
        // Disabled device overlay
        if (!data.deviceInfo.isEnable) {
            holder.enableOverlay.visibility = View.VISIBLE
            holder.enableOverlay.setOnClickListener { clickListener.onDisabledDeviceClick() }
        } else {
            holder.enableOverlay.visibility = View.GONE
        }
        val disturbDevice = data.deviceInfo
        if (disturbDevice is DeviceInfoEx && DisturbStatusManager.isDisturbSupported(disturbDevice)) {
            // -2: no status on the device yet, fall back to the cached status; -1: unknown
            var disturbStatus = disturbDevice.statusInfo?.ipcDisturbStatus ?: -2
            if (disturbStatus == -2) {
                disturbStatus = StatusInfoRepository.getStatusInfo(disturbDevice.deviceSerial).local()?.ipcDisturbStatus
                        ?: -1
            }
            // Status 1 shows the open icon and a tap passes 0. Status 2 shows the close icon and
            // passes 1. Status 3 shows the not-supported icon. The fallback -1, or any other
            // value, hides the icon.
            when (disturbStatus) {
                1 -> {
                    holder.disturbIcon.visibility = View.VISIBLE
                    holder.disturbIcon.setImageResource(R.drawable.ic_common_message_open_disturb)
                    holder.disturbIcon.setOnClickListener { clickListener.onDisturbIconClick(data.deviceInfo, 0) }
                }
                2 -> {
                    holder.disturbIcon.visibility = View.VISIBLE
                    holder.disturbIcon.setImageResource(R.drawable.ic_common_message_close_disturb)
                    holder.disturbIcon.setOnClickListener { clickListener.onDisturbIconClick(data.deviceInfo, 1) }
                }
                3 -> {
                    holder.disturbIcon.visibility = View.VISIBLE
                    holder.disturbIcon.setImageResource(R.drawable.ic_common_message_disturb_not_support)
                    holder.disturbIcon.setOnClickListener { clickListener.onDisturbNotSupportClick(data.deviceInfo) }
                }
                else -> {
                    holder.disturbIcon.visibility = View.GONE
                }
            }
        } else {
            holder.disturbIcon.visibility = View.GONE
        }
        val nvrDevice = data.deviceInfo
        // The message-disturb icon is only bound for NVR-like devices and is hidden for all
        // others.
        if (isNvrLikeDevice(nvrDevice)) {
            //Message disturb icon.
            bindMessageDisturbIcon(clickListener, holder.nvrDisturbIv, nvrDevice)
        } else {
            holder.nvrDisturbIv.visibility = View.GONE
        }
        // The AcuSense icon is bound for every item, whatever its type or disturb state.
        bindAcuSenceIcon(clickListener, holder.acuSenceIv, data.deviceInfo)
    }

    override fun getDeviceIcon(data: DeviceInfo2): Int {
        return getDeviceLogoRes(data)
    }
}
