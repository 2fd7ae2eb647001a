/*
 * Binds one row per device on a device home list, picking what each row shows: red upgrade dot,
 * share, do-not-disturb and remote-setting buttons, channel load state and enable controls. The
 * row's data comes from the DeviceInfo2 item, its live state from the line item listener, and its
 * channel load status from the device list loader's holder, keyed by device serial. Taps on row
 * controls, swipe clicks and the long-press context menu are all passed on to the click listener
 * held by the base adapter. The long-press menu finds its device through the tag set on the row's
 * background view during binding.
 */
package unnamed

import android.content.Context
import android.view.ContextMenu
import android.view.View
import android.widget.AbsListView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.SwipeDragLayout
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.loader.DeviceListLoader
import com.ys.devicemgr.model.filter.DeviceSwitchType
import com.ys.yslog.YsLog

/**
 * Description:  设备主页
 */
open class DeviceHomeListAdapter(
    iHomeLineItemListener: HomeLineItemListener,
    iCameraListItemClickListener: CameraListItemClickListener,
) : View.OnCreateContextMenuListener, BaseListAdapter<CameraViewHolder, DeviceInfo2>(iCameraListItemClickListener) {

    /**
     * Asked during every bind whether the device is live, which sets the row background to c9
     * instead of white.
     */
    @JvmField
    val homeLineItemListener: HomeLineItemListener = iHomeLineItemListener
    /**
     * Assigned in the init block; binding reads its holder's cameraLoadStatus map by device
     * serial.
     */
    @JvmField
    val listLoader: DeviceListLoader<DeviceInfoExt, CameraInfoExt>
    /**
     * Context of the most recently bound row, kept so onCreateContextMenu, which gets no context,
     * can load its menu titles; null until the first bind.
     */
    @JvmField
    var lastContext: Context? = null

    override fun createViewHolder(view: View): CameraViewHolder {
        return CameraViewHolder(view)
    }

    override fun getItemLayoutId(): Int {
        return R.layout.line_adapter_device_home_item
    }

    /**
     * Every view state below is set explicitly before the branches change it, so a row starts from
     * a known state whatever item it showed before.
     */
    override fun bindViewHolder(viewHolder: CameraViewHolder, dataSource: DeviceInfo2, context: Context, isLastItem: Boolean, position: Int) {
        lastContext = context
        super.bindCommonViews(viewHolder, dataSource, context, isLastItem, position)
        // AbsListView layout params because the swipe layout is the row root inside a list view;
        // width fills the list, height wraps content.
        viewHolder.swipeLayout.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            AbsListView.LayoutParams.WRAP_CONTENT
        )
        viewHolder.overlayView.visibility = View.GONE
        viewHolder.itemContainer.visibility = View.VISIBLE
        viewHolder.channelRetryButton.setOnClickListener(null)
        viewHolder.channelRetryButton.visibility = View.GONE
        viewHolder.overlayView.visibility = View.GONE
        viewHolder.channelLoadingView.visibility = View.GONE
        viewHolder.statusView.visibility = View.GONE
        viewHolder.contentView.visibility = View.VISIBLE
        viewHolder.swipeLayout.setSwipeEnable(
            true
        )
        viewHolder.disturbIcon.visibility = View.GONE
        viewHolder.alarmIcon.visibility = View.GONE
        viewHolder.ruleView.visibility = View.GONE
        viewHolder.backgroundView.setBackgroundColor(
            context.resources.getColor(
                if (homeLineItemListener.isDeviceLive(dataSource)) R.color.c9 else R.color.white
            )
        )
        viewHolder.leftAccessory.visibility = View.INVISIBLE
        viewHolder.rightAccessory.visibility = View.INVISIBLE
        if (dataSource.isShowRedDot) {
            viewHolder.redDotIcon.visibility = View.VISIBLE
            // Non-DeviceInfoEx items pass null here; vulnerable devices get the danger arrow,
            // others the plain upgrade arrow, and both open the device about page on tap.
            if (DeviceUpgradeWarningHelper.isVulnerableDevice((dataSource as? DeviceInfoEx)?.deviceInfoExt)) {
                viewHolder.redDotIcon.setImageResource(R.drawable.line_danger_device_upgrade_arrow)
            } else {
                viewHolder.redDotIcon.setImageResource(R.drawable.line_device_upgrade_arrow)
            }
            viewHolder.redDotIcon.setOnClickListener { v -> onSettingClick(context, dataSource, v) }
        } else {
            viewHolder.redDotIcon.visibility = View.INVISIBLE
        }
        viewHolder.itemContainer
            .setBackgroundResource(CameraListUtils.getItemBackgroundRes(dataSource))
        // Share needs both share support and the share permission, the same test
        // onCreateContextMenu uses to add its share entry.
        if (dataSource.supportShare() && dataSource.supportArcSharePermission()) {
            viewHolder.shareButton.visibility = View.VISIBLE
            viewHolder.shareButton.setOnClickListener { v -> onShareClick(viewHolder, this, dataSource, v) }
        } else {
            viewHolder.shareButton.visibility = View.GONE
        }
        // The tag carries the item so the shared context menu listener knows which device was
        // long-pressed.
        viewHolder.backgroundView.setOnCreateContextMenuListener(this)
        viewHolder.backgroundView.tag = dataSource
        when {
            dataSource is DeviceInfoEx -> {
                val deviceInfo = dataSource
                // Disturb icon appears only for online devices supporting either disturb mode; the
                // old mode wins when both are 1.
                if (((deviceInfo.deviceSupport.supportDisturbMode == 1
                                || deviceInfo.deviceSupport.supportDisturbNewMode == 1)
                            && deviceInfo.isOnline)
                ) {
                    viewHolder.disturbIcon.visibility = View.VISIBLE
                    if (deviceInfo.deviceSupport.supportDisturbMode == 1) {
                        // A null status counts as 0, so it shows the not-disturb icon; only
                        // globalStatus 1 shows the disturb icon.
                        viewHolder.disturbIcon.setImageResource(if ((deviceInfo.statusInfo?.globalStatus ?: 0) == 1) R.drawable.home_disturb_list else R.drawable.home_not_disturb_list)
                    } else if (deviceInfo.getSwitchStatus(DeviceSwitchType.ALARM_REMIND_MODE) != null) {
                        if (!deviceInfo.isShared) {
                            viewHolder.disturbIcon.setImageResource(
                                if (deviceInfo.getSwitchStatus(
                                        DeviceSwitchType.ALARM_REMIND_MODE
                                    )
                                ) R.drawable.home_not_disturb_list
                                else R.drawable.home_disturb_list
                            )
                        } else {
                            viewHolder.disturbIcon.visibility = View.GONE
                        }
                    } else {
                        viewHolder.disturbIcon.visibility = View.GONE
                    }
                    // The listener is set even when a branch above hid the icon, so it only fires
                    // when the icon is visible.
                    viewHolder.disturbIcon.setOnClickListener { v ->
                        onDisturbClick(this, dataSource, v)
                    }
                } else {
                    viewHolder.disturbIcon.visibility = View.GONE
                }
                // Remote setting is only for online ACUSENCE devices: owners always see it, shared
                // users only if a camera grants NVR alarm permission.
                if ((deviceInfo.deviceInfoExt?.deviceModel == DeviceModel.ACUSENCE) && deviceInfo.isOnline) {
                    if (!deviceInfo.isShared) {
                        viewHolder.remoteSettingButton.visibility = View.VISIBLE
                        viewHolder.remoteSettingButton.setOnClickListener { v ->
                            onRemoteSettingClick(this, dataSource, v)
                        }
                    } else {
                        var cameraInfoEx: CameraInfoEx? = null
                        if (deviceInfo.isShared) {
                            // a shared device shows the button only if one of its cameras grants the NVR alarm permission
                            for (ci in dataSource.cameraInfos) {
                                val shareInfo = (ci as CameraInfoEx).cameraInfoExt?.cameraInfo?.cameraShareInfo
                                if (shareInfo != null && shareInfo.haveNvrAlarmPermission()) {
                                    cameraInfoEx = ci
                                    break
                                }
                            }
                            if (cameraInfoEx == null)
                                viewHolder.remoteSettingButton.visibility = View.GONE
                            else {
                                viewHolder.remoteSettingButton.visibility = View.VISIBLE
                                viewHolder.remoteSettingButton.setOnClickListener { v ->
                                    onRemoteSettingClick(this, dataSource, v)
                                }
                            }
                        }
                    }
                } else {
                    viewHolder.remoteSettingButton.visibility = View.GONE
                }
            }
            else -> {
                viewHolder.remoteSettingButton.visibility = View.GONE
                viewHolder.disturbIcon.visibility = View.GONE
            }
        }
        // 只取通道时的相关显示
        if (dataSource.cameraListSize < 1 && dataSource.supportChannelNum > 1) {
            when (listLoader.holder.cameraLoadStatus[dataSource.deviceSerial]) {
                // loading channels failed: offer a retry
                2 -> {
                    viewHolder.channelRetryButton.visibility = View.VISIBLE
                    viewHolder.channelLoadingView.visibility = View.GONE
                    viewHolder.channelRetryButton.setBackgroundResource(R.drawable.camera_getchannelfail_selector)
                    viewHolder.channelRetryButton.setOnClickListener { v -> onChannelRetryClick(this, dataSource, v) }
                }
                // channels are loading
                1 -> {
                    viewHolder.channelRetryButton.visibility = View.GONE
                    viewHolder.channelLoadingView.visibility = View.VISIBLE
                }
                // Status 0 hides both the retry and loading views.
                0 -> {
                    viewHolder.channelRetryButton.visibility = View.GONE
                    viewHolder.channelLoadingView.visibility = View.GONE
                }
                -1 -> if (!dataSource.isLocal && !dataSource.isIPCDevice) {
                    viewHolder.channelRetryButton.visibility = View.GONE
                }
            }
        }

        // The enable button always gets its listener; only the retry button depends on isEnable.
        viewHolder.enableButton.setOnClickListener { v -> onDeviceEnableClick(viewHolder, dataSource, context, this, v) }
        if (dataSource.isEnable) {
            viewHolder.enableRetryButton.visibility = View.GONE
        } else {
            viewHolder.enableRetryButton.visibility = View.VISIBLE
            viewHolder.enableRetryButton.setOnClickListener { v -> onEnableRetryClick(this, v) }
        }
        // A new listener is created each bind, so a reused row swipes for its current item and not
        // an older one.
        viewHolder.swipeLayout.swipeListener = HomeSwipeListener(dataSource, this)
    }

    /**
     * Looks up the device setting service through ARouter and opens the about page;
     * non-DeviceInfoEx items pass null.
     */
    private fun onSettingClick(context: Context, dataSource: DeviceInfo2, v: View) {
        val service = ARouter
            .getInstance()
            .navigation(DeviceSettingService::class.java)
        service.openDeviceAbout(
            context,
            (dataSource as? DeviceInfoEx?)?.deviceInfoExt
        )
    }

    /**
     * Turns a tap on a swiped row into an item action; opening the swipe is only logged, and close
     * or drag updates are ignored.
     */
    class HomeSwipeListener internal constructor(
        private val dataSource: DeviceInfo2,
        private val adapter: DeviceHomeListAdapter
    ) : SwipeDragLayout.SwipeListener {
        override fun onOpened(swipeDragLayout: SwipeDragLayout) {
            YsLog.log(AppBtnEvent(100018))
        }

        override fun onClick(swipeDragLayout: SwipeDragLayout) {
            // Cloud hosts open directly unless they are first generation, which go through
            // onItemClick like all other devices.
            if (dataSource.enumModel == DeviceModel.CLOUD_HOST) {
                if (DeviceModel.isFirstGenerationCloudBox(dataSource)) {
                    adapter.itemClickListener.onItemClick(dataSource)
                } else {
                    adapter.itemClickListener.onOpenDevice(dataSource)
                }
            } else {
                adapter.itemClickListener.onItemClick(dataSource)
            }
        }

        override fun onClosed(swipeDragLayout: SwipeDragLayout) {}

        override fun onUpdate(swipeDragLayout: SwipeDragLayout, offset: Float) {}
    }

    /**
     * Item id 0 is share and id 1 is settings; settings is always added, share only under the same
     * two checks the share button uses.
     */
    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        val tag = v?.tag
        if (tag is DeviceInfo2) {
            itemClickListener.onContextMenuCreated(tag)
            if (tag.supportShare() && tag.supportArcSharePermission()) {
                menu?.add(0, 0, 0, lastContext?.getString(R.string.live_share))
                menu?.add(0, 1, 0, lastContext?.getString(R.string.kSet))
            } else {
                menu?.add(0, 1, 0, lastContext?.getString(R.string.kSet))
            }
        }
    }

    /**
     * Runs at construction, so listLoader is set before any bind reads it.
     */
    init {
        listLoader = DeviceManager.getListLoader()
    }

    /**
     * 共享
     */
    private fun onShareClick(viewHolder: CameraViewHolder, homeAdapter: DeviceHomeListAdapter, deviceInfo: DeviceInfo2, v: View) {
        //2,关闭Swipe
        viewHolder.swipeLayout.close(false)
        //3,开始分享
        homeAdapter.itemClickListener.onShareDevice(deviceInfo)
    }

    /**
     * 免打扰
     */
    private fun onDisturbClick(adapter: DeviceHomeListAdapter, deviceInfo: DeviceInfo2, v: View) {
        // The cast holds because this handler is only attached in the DeviceInfoEx branch of
        // bindViewHolder.
        adapter.itemClickListener.onDisturbModeClick(deviceInfo as DeviceInfoEx)
    }

    /**
     * Attached only where the remote setting button is made visible: online ACUSENCE owners or
     * shared users with NVR alarm permission.
     */
    private fun onRemoteSettingClick(adapter: DeviceHomeListAdapter, deviceInfo: DeviceInfo2, v: View) {
        adapter.itemClickListener.onRemoteSetting(deviceInfo)
    }

    /**
     * Set only for status 2, after channel loading failed.
     */
    private fun onChannelRetryClick(adapter: DeviceHomeListAdapter, deviceInfo: DeviceInfo2, v: View) {
        adapter.itemClickListener.onRetryLoadChannels(deviceInfo)
    }

    /**
     * Closes the swipe without animation before starting the flow, so the row snaps shut.
     */
    private fun onDeviceEnableClick(holder: CameraViewHolder, deviceInfo: DeviceInfo2, context: Context, adapter: DeviceHomeListAdapter, v: View) {
        //1,数据上报
        //2,关闭Swipe
        holder.swipeLayout.close(false)
        //3,开始启用流程
        YsLog.log(AppBtnEvent(100036))//点击启用
        // When a warning is needed, opening waits for the dialog callback; otherwise the device
        // opens right away.
        if (DeviceUpgradeWarningHelper.needsUpgradeWarning(deviceInfo)) {
            DeviceUpgradeWarningHelper.showUpgradeDialog(
                context,
                deviceInfo.deviceSerial
            ) { adapter.itemClickListener.onOpenDevice(deviceInfo) }
        } else {
            adapter.itemClickListener.onOpenDevice(deviceInfo)
        }
    }

    /**
     * Calls the listener without any device; the tapped row's item is not passed on.
     */
    private fun onEnableRetryClick(adapter: DeviceHomeListAdapter, view: View) {
        adapter.itemClickListener.onDisabledDeviceClick()
    }
}
