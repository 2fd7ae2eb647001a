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
}
