package unnamed

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/**
 * What the items of a device list ask of the list page: open, play, select and set up a device or
 * a channel, and the state the items show (expanded, checked).
 */
interface CameraListItemClickListener {

    fun isDeviceExpanded(iDeviceInfo: DeviceInfo3): Boolean

    fun openEntranceGuard(iDeviceInfo: DeviceInfo3)

    fun openPyronixVerify(iDeviceInfo: DeviceInfo3)

    fun setAlarmEnabled(iDeviceInfo: DeviceInfo3, alarmStatus: Int)

    fun playFavorite(favorite: FavoriteInfo)

    fun getCheckCameraList(): MutableList<CameraInfo2>

    fun shareDevice(iDeviceInfo: DeviceInfo3)

    fun openAcuSence(iDeviceInfo: DeviceInfo3)

    fun onAlarmHostSetting(iDeviceInfo: DeviceInfo3)

    fun onRemoteSetting(iDeviceInfo: DeviceInfo3)

    fun showTenantDeviceDisabledDialog()

    fun playCamera(iDeviceInfo: DeviceInfo3, iCameraInfo: CameraInfo2)

    fun goToLogin()

    fun getDefaultCameraList(): MutableList<CameraInfo2>

    fun sendChimeMusic(iDeviceInfo: DeviceInfo3, targetChimeMusicJson: String, callBack: (Boolean) -> Unit)

    fun replaceCheckedCamera(iCameraInfo: CameraInfo2?)

    fun isDeviceSelectable(iDeviceInfo: DeviceInfo3): Boolean

    fun openFavoriteSetting(favorite: FavoriteInfo)

    fun openSwitchPage(iDeviceInfo: DeviceInfo3)

    fun onLivePlayStream(iDeviceInfo: DeviceInfo3, position: Int)

    fun openDeviceAlarmHost(iDeviceInfo: DeviceInfo3)

    fun isCameraChecked(iCameraInfo: CameraInfo2): Boolean

    fun onBannerClick(url: String)

    fun onBannerCloseClick()

    fun loadCameraOfDevice(deviceInfoEx: DeviceInfo3)

    fun playMemoryChannels()

    fun toggleNoDisturb(deviceInfoEx: DeviceInfoEx)

    fun openDeviceChannel(iDeviceInfo: DeviceInfo3)

    fun showNoDisturbSettingTip(iDeviceInfo: DeviceInfo3)

    fun onDeviceSettings(iDeviceInfo: DeviceInfo3)

    fun openDeviceLiveChannels(iDeviceInfo: DeviceInfo3)

    fun openDeviceOptions(iDeviceInfo: DeviceInfo3)

    fun openDoor(doorIndex: Int, deviceInfo: DeviceInfoEx, cameraInfo: CameraInfoEx)

    fun onDeviceItemLongClick(iDeviceInfo: DeviceInfo3)

    fun onDeviceMoreClick(iDeviceInfo: DeviceInfo3)
    // The rows of the home line list report under these names.
    fun onItemClick(iDeviceInfo: DeviceInfo3) = openDeviceLiveChannels(iDeviceInfo)

    fun onOpenDevice(iDeviceInfo: DeviceInfo3) = openDeviceOptions(iDeviceInfo)

    fun onShareDevice(iDeviceInfo: DeviceInfo3) = shareDevice(iDeviceInfo)

    fun onDisturbModeClick(deviceInfoEx: DeviceInfoEx) = toggleNoDisturb(deviceInfoEx)

    fun onRetryLoadChannels(iDeviceInfo: DeviceInfo3) = loadCameraOfDevice(iDeviceInfo)

    fun onDisabledDeviceClick() = showTenantDeviceDisabledDialog()

    fun onContextMenuCreated(iDeviceInfo: DeviceInfo3) = onDeviceItemLongClick(iDeviceInfo)

    fun onSwipeItemClick(iDeviceInfo: DeviceInfo3) = onItemClick(iDeviceInfo)

    // The home card list's own actions: its pages override these, other lists leave them unused.
    fun onModelEventIgnored(model: Any, iDeviceInfo: DeviceInfo3) {}

    fun onDeviceSelectIgnored(iDeviceInfo: DeviceInfo3) {}

    fun refreshFloatItem() {}

    fun onDeviceInfoIgnored(iDeviceInfo: DeviceInfo3) {}

    fun onDeviceUpdateIgnored(iDeviceInfo: DeviceInfo3, subSysId: Int) {}

    fun onDeviceRemoveIgnored(iDeviceInfo: DeviceInfo3, subSysId: Int) {}

    fun onDeviceStateIgnored(iDeviceInfo: DeviceInfo3) {}

    fun onDeviceShareIgnored(iDeviceInfo: DeviceInfo3, subSysId: Int) {}

    fun onDeviceSwitchIgnored(iDeviceInfo: DeviceInfo3, subSysId: Int) {}

    fun openRemoteSettings(iDeviceInfo: DeviceInfo3) {}

    fun openAlarmHostSettings(iDeviceInfo: DeviceInfo3) {}

    fun onAlarmStateChanged(state: Boolean) {}

    fun onEmptyAction() {}

    fun onDeviceOptionIgnored(iDeviceInfo: DeviceInfo3, sceneId: Int) {}

    fun openLivePlayStream(iDeviceInfo: DeviceInfo3, channelNo: Int) {}

    // The home cards report under these names: a panel's areas (arm, disarm, clear), the whole
    // panel, a scene, the group fold and the settings button.
    fun onItemClick(model: Any, iDeviceInfo: DeviceInfo3) = onModelEventIgnored(model, iDeviceInfo)

    fun onSettingsClick(iDeviceInfo: DeviceInfo3) = onDeviceSettings(iDeviceInfo)

    fun onDeviceClick(iDeviceInfo: DeviceInfo3) = onItemClick(iDeviceInfo)

    fun onCameraClick(iDeviceInfo: DeviceInfo3, iCameraInfo: CameraInfo2) = playCamera(iDeviceInfo, iCameraInfo)

    fun onSubsysStayArm(iDeviceInfo: DeviceInfo3, subSysId: Int) = onDeviceUpdateIgnored(iDeviceInfo, subSysId)

    fun onSubsysDisarm(iDeviceInfo: DeviceInfo3, subSysId: Int) = onDeviceRemoveIgnored(iDeviceInfo, subSysId)

    fun onSubsysAwayArm(iDeviceInfo: DeviceInfo3, subSysId: Int) = onDeviceShareIgnored(iDeviceInfo, subSysId)

    fun onSubsysStatusClick(iDeviceInfo: DeviceInfo3, subSysId: Int) = onDeviceSwitchIgnored(iDeviceInfo, subSysId)

    fun onAwayArm(iDeviceInfo: DeviceInfo3) = openDeviceAlarmHost(iDeviceInfo)

    fun onStayArm(iDeviceInfo: DeviceInfo3) = openRemoteSettings(iDeviceInfo)

    fun onDisarm(iDeviceInfo: DeviceInfo3) = openAlarmHostSettings(iDeviceInfo)

    fun onClearAlarm(iDeviceInfo: DeviceInfo3) = onDeviceStateIgnored(iDeviceInfo)

    fun onDeviceDisabled() = showTenantDeviceDisabledDialog()

    fun updateChimeMusic(iDeviceInfo: DeviceInfo3, targetChimeMusicJson: String, callBack: (Boolean) -> Unit) =
        sendChimeMusic(iDeviceInfo, targetChimeMusicJson, callBack)

    /** The mask of a chime that its site disabled. */
    fun openChimeSetting() = showTenantDeviceDisabledDialog()

    fun onShareClick(iDeviceInfo: DeviceInfo3) = shareDevice(iDeviceInfo)

    fun onSettingClick(iDeviceInfo: DeviceInfo3) = onDeviceSettings(iDeviceInfo)

    /** A device's channels joined or left the favourites; the lists read them again when shown. */
    fun onCollectionChanged() {}

    /** A tap on a door station's card ([type] 1: the card itself). */
    fun onDeviceClick(iDeviceInfo: DeviceInfo3, type: Int) = onDeviceClick(iDeviceInfo)

    fun onDeviceDisabledClick() = showTenantDeviceDisabledDialog()

    /** The lock button of an access-control card: its entrance guard page. */
    fun onEntranceLockClick(iDeviceInfo: DeviceInfo3) = openEntranceGuard(iDeviceInfo)

    fun onSceneModeClick(iDeviceInfo: DeviceInfo3, sceneId: Int) = onDeviceOptionIgnored(iDeviceInfo, sceneId)

    // The device rows with a tick box (the message filter's channel picker): whether the device is
    // ticked, a tick, and a tap on the row's share button.
    fun isDeviceSelected(iDeviceInfo: DeviceInfo3): Boolean = false

    fun onDeviceSelect(iDeviceInfo: DeviceInfo3) {}

    /** A select-device row shows its select hint when the device may be shared on. */
    fun isShareEnabled(iDeviceInfo: DeviceInfo3): Boolean = iDeviceInfo.supportShare()

    /** The share switch of a select-device row was tapped. */
    fun onShareSwitch(iDeviceInfo: DeviceInfo3, position: Int, selected: Boolean) = onDeviceSelect(iDeviceInfo)

    /** The mask of a disabled device's row was tapped. */
    fun onOfflineRetry() {}

    fun onDeviceItemClick(iDeviceInfo: DeviceInfo3, position: Int, supportCheckBox: Boolean) {}

    // The first commit's home cards (CameraListAdapter2, CardBottomOperateManager,
    // RecentCameraViewHolderManager) report under these names.
    fun onDeviceItemClick(iDeviceInfo: DeviceInfo3) = onDeviceClick(iDeviceInfo)

    fun onCameraItemClick(iDeviceInfo: DeviceInfo3, iCameraInfo: CameraInfo2) = onCameraClick(iDeviceInfo, iCameraInfo)

    /** A camera's no-disturb icon: [status] 0 turns its alarm on (ends no-disturb), 1 off. */
    fun onDisturbIconClick(iDeviceInfo: DeviceInfo3, status: Int) = setAlarmEnabled(iDeviceInfo, status)

    fun onDisturbNotSupportClick(iDeviceInfo: DeviceInfo3) = showNoDisturbSettingTip(iDeviceInfo)

    /** The mask of a disabled device's card. */
    fun onDisturbClick() = showTenantDeviceDisabledDialog()

    /** The channels button of a device with several channels: plays them. */
    fun onOperateClick(iDeviceInfo: DeviceInfo3) = openDeviceLiveChannels(iDeviceInfo)

    fun onRecentCameraClick() = playMemoryChannels()

    /** The overlay of a disabled device's channels. */
    fun onNormalClick() = showTenantDeviceDisabledDialog()

    // The older card list's (HomeCardChannelListFragment) first-commit holders report under these names.
    fun onOpenClicked(iDeviceInfo: DeviceInfo3) = openDeviceLiveChannels(iDeviceInfo)

    fun onSettingsClicked(iDeviceInfo: DeviceInfo3) = onDeviceSettings(iDeviceInfo)

    fun onDisturbClicked() = showTenantDeviceDisabledDialog()

    /** The row under a device's channels: folds or unfolds them. */
    fun onMoreItemClick(iDeviceInfo: DeviceInfo3) = onDeviceSelectIgnored(iDeviceInfo)

    // A door station's channel cards (ChannelListAdapter): a lock button opens that door, the card its live view.
    fun onLockClick(doorIndex: Int, deviceInfo: DeviceInfoEx, cameraInfo: CameraInfoEx) = openDoor(doorIndex, deviceInfo, cameraInfo)

    fun onChannelClick(iDeviceInfo: DeviceInfo3, channelNo: Int) = onLivePlayStream(iDeviceInfo, channelNo - 1)
}
