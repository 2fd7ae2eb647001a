/*
 * Binds the card for an access-control device. The card shows the device's first camera or an
 * empty view, a lock button and door-status text, and an overlay when the device is disabled. The
 * lock area depends on online state, share permission and door status. Door status comes either
 * from a gateway-backed IEntranceStatusService lookup or from the device's own status info.
 * getDeviceIcon picks the card's drawable by matching model-name prefixes in a fixed order.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.entrance.api.arouter.IEntranceStatusService
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/**
 * 门禁设备卡片item
 * @Title: EntranceCardItem
 */
class EntranceCardItem : DeviceCardAdapter {

    constructor(clickListener: CameraListItemClickListener, context: Context) : super(clickListener, context)

    override fun getLayoutId(): Int = R.layout.card2_adapter_entrance_item

    override fun bindData(item: Any, viewHolder: BaseViewHolder) {
        val item = item as DeviceListItem3
        val viewHolder = viewHolder as EntranceViewHolder
        // Shared device fields are bound first by the inherited bindData overload; everything
        // after this only adds the camera preview, the lock area and the disabled overlay.
        bindData(item, item.deviceInfo, viewHolder)
        //显示camera
        val cameraListObj = item.deviceInfo.cameraListObj
        // A new CameraListCardManager is created on each bind.
        val cardManager = CameraListCardManager(clickListener, context)
        // Only the first camera is shown, cast to ChannelDevice; a null or empty list shows the
        // empty view instead.
        if (cameraListObj?.size ?: 0 > 0) {
            viewHolder.cameraCard.contentView.visibility = View.VISIBLE
            viewHolder.emptyView.visibility = View.GONE
            val infoPair = DeviceCameraPair2(item.deviceInfo, cameraListObj!![0] as ChannelDevice)
            cardManager.bindCameraItem(infoPair, viewHolder.cameraCard)
        } else {
            //空提示
            viewHolder.cameraCard.contentView.visibility = View.GONE
            viewHolder.emptyView.visibility = View.VISIBLE
        }

        viewHolder.deviceView.setOnClickListener {
            clickListener.onDeviceClick(item.deviceInfo)
        }
        // The empty listener makes this view clickable, so taps on it are consumed and go no
        // further.
        viewHolder.clickInterceptView.setOnClickListener { }

        // 无权限，不显示图标
        val deviceinfo = item.deviceInfo as DeviceInfoEx
        if (deviceinfo.isOnline()) {
            // 共享设备判断权限
            if (deviceinfo.isShared
                    && deviceinfo.cameraInfos.size > 0
                    && (deviceinfo.cameraInfos[0] as CameraInfoEx).sharePermission.unlockPermission != 1) {
                viewHolder.loadingView.visibility = View.GONE
                viewHolder.deviceView.visibility = View.VISIBLE
                viewHolder.lockButton.visibility = View.GONE
                viewHolder.doorStatusText.visibility = View.GONE
            } else {
                // 判断是否支持网关
                val gatewayApi = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                // If no gateway service is found through ARouter, the door status is taken from
                // the device's status info.
                val isUseGateWay = if (gatewayApi != null) {
                    gatewayApi.isSupported((item.deviceInfo as DeviceInfoEx).deviceSerial) == true
                } else {
                    false
                }

                // Selects the layout below: 0 shows the loading view, 1 shows the door status and
                // lock button, and 2 hides both. Any other value, such as -1, matches no branch of
                // the when and changes none of these views.
                var visibilityState = -1
                val doorStatus: Int
                if (isUseGateWay) {
                    val entranceStatusService = ARouter.getInstance().navigation(IEntranceStatusService::class.java) as IEntranceStatusService
                    visibilityState = entranceStatusService.getDoorStatus(deviceinfo.deviceSerial)
                    // A gateway door status other than -1 becomes doorStatus and forces state 1.
                    // Otherwise the entrance state decides the layout and doorStatus is -1.
                    if (visibilityState != -1) {
                        doorStatus = visibilityState
                        visibilityState = 1
                    } else {
                        visibilityState = ARouter.getInstance().navigation(IEntranceStatusService::class.java).getEntranceState(deviceinfo.deviceSerial)
                        doorStatus = -1
                    }
                } else {
                    // Without a gateway, an acsDoorStatus other than -1 in statusInfo forces state
                    // 1. A missing statusInfo or a value of -1 falls back to getEntranceState with
                    // doorStatus -1.
                    doorStatus = if (deviceinfo.statusInfo != null && deviceinfo.statusInfo.optionals.acsDoorStatus != -1) {
                        visibilityState = 1
                        deviceinfo.statusInfo.optionals.acsDoorStatus
                    } else {
                        visibilityState = ARouter.getInstance().navigation(IEntranceStatusService::class.java).getEntranceState(deviceinfo.deviceSerial)
                        -1
                    }
                }

                when (visibilityState) {
                    2 -> {
                        viewHolder.loadingView.visibility = View.INVISIBLE
                        viewHolder.deviceView.visibility = View.VISIBLE
                        viewHolder.doorStatusText.visibility = View.INVISIBLE
                        viewHolder.lockButton.visibility = View.INVISIBLE
                    }
                    0 -> {
                        viewHolder.loadingView.visibility = View.VISIBLE
                        viewHolder.deviceView.visibility = View.VISIBLE
                        viewHolder.doorStatusText.visibility = View.INVISIBLE
                        viewHolder.lockButton.visibility = View.INVISIBLE
                    }
                    1 -> {
                        viewHolder.loadingView.visibility = View.INVISIBLE
                        viewHolder.deviceView.visibility = View.VISIBLE
                        viewHolder.doorStatusText.visibility = View.VISIBLE
                        viewHolder.lockButton.visibility = View.VISIBLE
                        // Only doorStatus 0 shows the open lock and open-door text; any other
                        // value, including -1, shows the closed state.
                        if (doorStatus == 0) {
                            viewHolder.lockButton.setImageResource(R.drawable.ic_common_entrance_open_lock)
                            viewHolder.doorStatusText.setText(R.string.access_door_open)
                            viewHolder.doorStatusText.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_entrance_open_door, 0, 0, 0)
                        } else {
                            viewHolder.lockButton.setImageResource(R.drawable.ic_common_entrance_lock)
                            viewHolder.doorStatusText.setText(R.string.access_door_close)
                            viewHolder.doorStatusText.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_entrance_close_door, 0, 0, 0)
                        }

                        // The lock button reports the device itself; it is wired only in state 1.
                        viewHolder.lockButton.setOnClickListener { v -> clickListener.onEntranceLockClick(deviceinfo) }
                    }
                }
            }
        } else {
            viewHolder.loadingView.visibility = View.GONE
            viewHolder.deviceView.visibility = View.VISIBLE
            viewHolder.lockButton.visibility = View.GONE
            viewHolder.doorStatusText.visibility = View.GONE
        }

        // For a disabled device the overlay is shown and reports onDeviceDisabledClick, whatever
        // the lock state above.
        if (!deviceinfo.isEnable) {
            viewHolder.disabledView.visibility = View.VISIBLE
            viewHolder.disabledView.setOnClickListener {
                clickListener.onDeviceDisabledClick()
            }
        } else {
            viewHolder.disabledView.visibility = View.GONE
        }
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return EntranceViewHolder(inflateView(parent))
    }

    /**
     * A non-DeviceInfoEx item or a null model gets the DS-K1T341 icon, and so does any model
     * matching no prefix. The first matching prefix wins, so longer prefixes come before shorter
     * ones: "DS-K1T8003A" gets the K1T8003 icon rather than the K1T8 one. Models starting with
     * "DS-K56" reuse the K1TA70MI-T icon.
     */
    override fun getDeviceIcon(item: DeviceInfo2): Int {
        val deviceinfo = item as? DeviceInfoEx
        val deviceModel = deviceinfo?.model
                ?: return R.drawable.icon_home_logo_ds_k1t341
        when {
            deviceModel!!.startsWith("DS-K1T320") -> return R.drawable.icon_home_logo_ds_k1t320
            deviceModel!!.startsWith("DS-K1T321") -> return R.drawable.icon_home_logo_ds_k1t321
            deviceModel!!.startsWith("DS-K1T342") -> return R.drawable.icon_home_logo_ds_k1t342
            deviceModel!!.startsWith("DS-K1T343") -> return R.drawable.icon_home_logo_ds_k1t343
            deviceModel!!.startsWith("DS-K1TA70MI-T") -> return R.drawable.icon_home_logo_ds_k1ta70mi_t
            deviceModel!!.startsWith("DS-K1T500") -> return R.drawable.icon_home_logo_ds_k1t500
            deviceModel!!.startsWith("DS-K1T502") -> return R.drawable.icon_home_logo_ds_k1t502
            deviceModel!!.startsWith("DS-K1T671TM-3XF") -> return R.drawable.icon_home_logo_ds_k1t671tm
            deviceModel!!.startsWith("DS-K1T2") -> return R.drawable.icon_home_logo_ds_k1t2
            deviceModel!!.startsWith("DS-K1T1") -> return R.drawable.icon_home_logo_ds_k1t1
            deviceModel!!.startsWith("DS-K1T8003") -> return R.drawable.icon_home_logo_ds_k1t8003
            deviceModel!!.startsWith("DS-K1T8") -> return R.drawable.icon_home_logo_ds_k1t8
            deviceModel!!.startsWith("DS-K56") -> return R.drawable.icon_home_logo_ds_k1ta70mi_t
            else -> return R.drawable.icon_home_logo_ds_k1t341
        }
    }
}
