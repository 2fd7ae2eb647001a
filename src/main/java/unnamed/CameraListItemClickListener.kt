package unnamed

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/**
 * What the items of a device list ask of the list page: open, play, select and set up a device or
 * a channel, and the state the items show (expanded, checked).
 */
interface CameraListItemClickListener {

    fun isDeviceExpanded(iDeviceInfo: DeviceInfo2): Boolean

    fun openEntranceGuard(iDeviceInfo: DeviceInfo2)

    fun openPyronixVerify(iDeviceInfo: DeviceInfo2)

    fun setAlarmEnabled(iDeviceInfo: DeviceInfo2, alarmStatus: Int)

    fun playFavorite(favorite: FavoriteInfo)

    fun getCheckCameraList(): MutableList<ChannelDevice>

    fun shareDevice(iDeviceInfo: DeviceInfo2)

    fun openAcuSence(iDeviceInfo: DeviceInfo2)

    fun onAlarmHostSetting(iDeviceInfo: DeviceInfo2)

    fun onRemoteSetting(iDeviceInfo: DeviceInfo2)

    fun showTenantDeviceDisabledDialog()

    fun playCamera(iDeviceInfo: DeviceInfo2, iCameraInfo: ChannelDevice)

    fun goToLogin()

    fun getDefaultCameraList(): MutableList<ChannelDevice>

    fun sendChimeMusic(iDeviceInfo: DeviceInfo2, targetChimeMusicJson: String, callBack: (Boolean) -> Unit)

    fun replaceCheckedCamera(iCameraInfo: ChannelDevice?)

    fun isDeviceSelectable(iDeviceInfo: DeviceInfo2): Boolean

    fun openFavoriteSetting(favorite: FavoriteInfo)

    fun openSwitchPage(iDeviceInfo: DeviceInfo2)

    fun onLivePlayStream(iDeviceInfo: DeviceInfo2, position: Int)

    fun openDeviceAlarmHost(iDeviceInfo: DeviceInfo2)

    fun isCameraChecked(iCameraInfo: ChannelDevice): Boolean

    fun onBannerClick(url: String)

    fun onBannerCloseClick()

    fun loadCameraOfDevice(deviceInfoEx: DeviceInfo2)

    fun playMemoryChannels()

    fun toggleNoDisturb(deviceInfoEx: DeviceInfoEx)

    fun openDeviceChannel(iDeviceInfo: DeviceInfo2)

    fun showNoDisturbSettingTip(iDeviceInfo: DeviceInfo2)

    fun onDeviceSettings(iDeviceInfo: DeviceInfo2)

    fun openDeviceLiveChannels(iDeviceInfo: DeviceInfo2)

    fun openDeviceOptions(iDeviceInfo: DeviceInfo2)

    fun openDoor(doorIndex: Int, deviceInfo: DeviceInfoEx, cameraInfo: CameraInfoEx)

    fun onDeviceItemLongClick(iDeviceInfo: DeviceInfo2)

    fun onDeviceMoreClick(iDeviceInfo: DeviceInfo2)
    // The rows of the home line list report under these names.
    fun onItemClick(iDeviceInfo: DeviceInfo2) = openDeviceLiveChannels(iDeviceInfo)

    fun onOpenDevice(iDeviceInfo: DeviceInfo2) = openDeviceOptions(iDeviceInfo)

    fun onShareDevice(iDeviceInfo: DeviceInfo2) = shareDevice(iDeviceInfo)

    fun onDisturbModeClick(deviceInfoEx: DeviceInfoEx) = toggleNoDisturb(deviceInfoEx)

    fun onRetryLoadChannels(iDeviceInfo: DeviceInfo2) = loadCameraOfDevice(iDeviceInfo)

    fun onDisabledDeviceClick() = showTenantDeviceDisabledDialog()

    fun onContextMenuCreated(iDeviceInfo: DeviceInfo2) = onDeviceItemLongClick(iDeviceInfo)

    fun onSwipeItemClick(iDeviceInfo: DeviceInfo2) = onItemClick(iDeviceInfo)

    // The home card list's own actions: its pages override these, other lists leave them unused.
    fun onModelEventIgnored(model: Any, iDeviceInfo: DeviceInfo2) {}

    fun onDeviceSelectIgnored(iDeviceInfo: DeviceInfo2) {}

    fun refreshFloatItem() {}

    fun onDeviceInfoIgnored(iDeviceInfo: DeviceInfo2) {}

    fun onDeviceUpdateIgnored(iDeviceInfo: DeviceInfo2, subSysId: Int) {}

    fun onDeviceRemoveIgnored(iDeviceInfo: DeviceInfo2, subSysId: Int) {}

    fun onDeviceStateIgnored(iDeviceInfo: DeviceInfo2) {}

    fun onDeviceShareIgnored(iDeviceInfo: DeviceInfo2, subSysId: Int) {}

    fun onDeviceSwitchIgnored(iDeviceInfo: DeviceInfo2, subSysId: Int) {}

    fun openRemoteSettings(iDeviceInfo: DeviceInfo2) {}

    fun openAlarmHostSettings(iDeviceInfo: DeviceInfo2) {}

    fun onAlarmStateChanged(state: Boolean) {}

    fun onEmptyAction() {}

    fun onDeviceOptionIgnored(iDeviceInfo: DeviceInfo2, sceneId: Int) {}

    fun openLivePlayStream(iDeviceInfo: DeviceInfo2, channelNo: Int) {}

    // The home cards report under these names: a panel's areas (arm, disarm, clear), the whole
    // panel, a scene, the group fold and the settings button.
    fun onItemClick(model: Any, iDeviceInfo: DeviceInfo2) = onModelEventIgnored(model, iDeviceInfo)

    fun onSettingsClick(iDeviceInfo: DeviceInfo2) = onDeviceSettings(iDeviceInfo)

    fun onDeviceClick(iDeviceInfo: DeviceInfo2) = onItemClick(iDeviceInfo)

    fun onCameraClick(iDeviceInfo: DeviceInfo2, iCameraInfo: ChannelDevice) = playCamera(iDeviceInfo, iCameraInfo)

    fun onSubsysStayArm(iDeviceInfo: DeviceInfo2, subSysId: Int) = onDeviceUpdateIgnored(iDeviceInfo, subSysId)

    fun onSubsysDisarm(iDeviceInfo: DeviceInfo2, subSysId: Int) = onDeviceRemoveIgnored(iDeviceInfo, subSysId)

    fun onSubsysAwayArm(iDeviceInfo: DeviceInfo2, subSysId: Int) = onDeviceShareIgnored(iDeviceInfo, subSysId)

    fun onSubsysStatusClick(iDeviceInfo: DeviceInfo2, subSysId: Int) = onDeviceSwitchIgnored(iDeviceInfo, subSysId)

    fun onAwayArm(iDeviceInfo: DeviceInfo2) = openDeviceAlarmHost(iDeviceInfo)

    fun onStayArm(iDeviceInfo: DeviceInfo2) = openRemoteSettings(iDeviceInfo)

    fun onDisarm(iDeviceInfo: DeviceInfo2) = openAlarmHostSettings(iDeviceInfo)

    fun onClearAlarm(iDeviceInfo: DeviceInfo2) = onDeviceStateIgnored(iDeviceInfo)

    fun onDeviceDisabled() = showTenantDeviceDisabledDialog()

    fun updateChimeMusic(iDeviceInfo: DeviceInfo2, targetChimeMusicJson: String, callBack: (Boolean) -> Unit) =
        sendChimeMusic(iDeviceInfo, targetChimeMusicJson, callBack)

    /** The mask of a chime that its site disabled. */
    fun openChimeSetting() = showTenantDeviceDisabledDialog()

    fun onShareClick(iDeviceInfo: DeviceInfo2) = shareDevice(iDeviceInfo)

    fun onSettingClick(iDeviceInfo: DeviceInfo2) = onDeviceSettings(iDeviceInfo)

    /** A device's channels joined or left the favourites; the lists read them again when shown. */
    fun onCollectionChanged() {}

    /** A tap on a door station's card ([type] 1: the card itself). */
    fun onDeviceClick(iDeviceInfo: DeviceInfo2, type: Int) = onDeviceClick(iDeviceInfo)

    fun onDeviceDisabledClick() = showTenantDeviceDisabledDialog()

    /** The lock button of an access-control card: its entrance guard page. */
    fun onEntranceLockClick(iDeviceInfo: DeviceInfo2) = openEntranceGuard(iDeviceInfo)

    fun onSceneModeClick(iDeviceInfo: DeviceInfo2, sceneId: Int) = onDeviceOptionIgnored(iDeviceInfo, sceneId)

    // The device rows with a tick box (the message filter's channel picker): whether the device is
    // ticked, a tick, and a tap on the row's share button.
    fun isDeviceSelected(iDeviceInfo: DeviceInfo2): Boolean = false

    fun onDeviceSelect(iDeviceInfo: DeviceInfo2) {}

    /** A select-device row shows its select hint when the device may be shared on. */
    fun isShareEnabled(iDeviceInfo: DeviceInfo2): Boolean = iDeviceInfo.supportShare()

    /** The share switch of a select-device row was tapped. */
    fun onShareSwitch(iDeviceInfo: DeviceInfo2, position: Int, selected: Boolean) = onDeviceSelect(iDeviceInfo)

    /** The mask of a disabled device's row was tapped. */
    fun onOfflineRetry() {}

    fun onDeviceItemClick(iDeviceInfo: DeviceInfo2, position: Int, supportCheckBox: Boolean) {}

    // The home cards (CameraListAdapter2, CardBottomOperateManager,
    // RecentCameraViewHolderManager) report under these names.
    fun onDeviceItemClick(iDeviceInfo: DeviceInfo2) = onDeviceClick(iDeviceInfo)

    fun onCameraItemClick(iDeviceInfo: DeviceInfo2, iCameraInfo: ChannelDevice) = onCameraClick(iDeviceInfo, iCameraInfo)

    /** A camera's no-disturb icon: [status] 0 turns its alarm on (ends no-disturb), 1 off. */
    fun onDisturbIconClick(iDeviceInfo: DeviceInfo2, status: Int) = setAlarmEnabled(iDeviceInfo, status)

    fun onDisturbNotSupportClick(iDeviceInfo: DeviceInfo2) = showNoDisturbSettingTip(iDeviceInfo)

    /** The mask of a disabled device's card. */
    fun onDisturbClick() = showTenantDeviceDisabledDialog()

    /** The channels button of a device with several channels: plays them. */
    fun onOperateClick(iDeviceInfo: DeviceInfo2) = openDeviceLiveChannels(iDeviceInfo)

    fun onRecentCameraClick() = playMemoryChannels()

    /** The overlay of a disabled device's channels. */
    fun onNormalClick() = showTenantDeviceDisabledDialog()

    // The older card list's (HomeCardChannelListFragment) holders report under these names.
    fun onOpenClicked(iDeviceInfo: DeviceInfo2) = openDeviceLiveChannels(iDeviceInfo)

    fun onSettingsClicked(iDeviceInfo: DeviceInfo2) = onDeviceSettings(iDeviceInfo)

    fun onDisturbClicked() = showTenantDeviceDisabledDialog()

    /** The row under a device's channels: folds or unfolds them. */
    fun onMoreItemClick(iDeviceInfo: DeviceInfo2) = onDeviceSelectIgnored(iDeviceInfo)

    // A door station's channel cards (ChannelListAdapter): a lock button opens that door, the card its live view.
    fun onLockClick(doorIndex: Int, deviceInfo: DeviceInfoEx, cameraInfo: CameraInfoEx) = openDoor(doorIndex, deviceInfo, cameraInfo)

    fun onChannelClick(iDeviceInfo: DeviceInfo2, channelNo: Int) = onLivePlayStream(iDeviceInfo, channelNo - 1)
}
