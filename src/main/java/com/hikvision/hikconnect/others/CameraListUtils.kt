package com.hikvision.hikconnect.others

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.elvoro.iVMS.entity.MemoryChannel
import com.ys.devicemgr.DeviceManager
import unnamed.ChannelDevice
import unnamed.ChannelSelectManager
import unnamed.FavoriteItem
import unnamed.DeviceInfo2
import unnamed.LocalDeviceManager

/**
 * The account's devices and channels as the device lists show them, read from the device
 * manager's cache.
 */
object CameraListUtils {

    val instance: CameraListUtils get() = this

    /** The devices the lists show: the account's devices, then the local (IP/domain) ones. */
    val currentDeviceList: List<DeviceInfo2>
        get() = getDeviceList() + LocalDeviceManager.getInstance().getDevices()

    /** The live player's pair for a channel: a local device's by its id, a cloud device's by serial. */
    @JvmStatic
    fun toDeviceCameraPair(channel: ChannelDevice): com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair? {
        val deviceId = channel.deviceId ?: return null
        return if (channel.deviceAddType == 0) {
            com.elvoro.iVMS.entity.LocalDeviceCameraPair(deviceId.toLongOrNull() ?: return null, channel.channelNo, channel.channelType)
        } else {
            com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair(deviceId, channel.channelNo)
        }
    }

    @JvmStatic
    fun toDeviceCameraPairs(channels: List<ChannelDevice>): ArrayList<com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair> =
        ArrayList(channels.mapNotNull { toDeviceCameraPair(it) })

    /** The memory channels the lists show, without repeats. */
    @JvmStatic
    fun getMemoryChannels(): List<MemoryChannel> =
        filterMemoryChannels((unnamed.ChannelCacheManager.getInstance() as unnamed.ChannelCacheManager).allChannelWithClone)

    /** A device row's background: grey while the device is disabled, else white. */
    @JvmStatic
    fun getItemBackgroundRes(device: DeviceInfo2): Int = if (device.isEnable) unnamed.R.color.white else unnamed.R.color.c5

    /** The memory channels without repeats: a channel saved twice plays once. */
    @JvmStatic
    fun filterMemoryChannels(channels: List<MemoryChannel>): List<MemoryChannel> = channels.distinctBy {
        listOf(it.deviceType, it.deviceDbId, it.deviceSerialNo, it.channelType, it.channelNo)
    }

    /** The icon of the device's kind, as the device pickers and the trust page show it. */
    @JvmStatic
    fun getDeviceType(device: DeviceInfo2): Int {
        val model = device.enumModel
        return when {
            DeviceModelGroup.IPC.isBelong(model) -> unnamed.R.drawable.rn_device_ipc
            model == DeviceModel.DVR || model == DeviceModel.NVR -> unnamed.R.drawable.rn_device_nvr
            DeviceModelGroup.AXIOM.isBelong(model) || model == DeviceModel.ALARM_HOST -> unnamed.R.drawable.rn_device_alarm_host
            DeviceModelGroup.VIS.isBelong(model) -> unnamed.R.drawable.rn_device_visual_intercom
            DeviceModelGroup.ENTRANCE_DOOR.isBelong(model) -> unnamed.R.drawable.rn_device_accesscontrol
            DeviceModelGroup.DOORBELL.isBelong(model) -> unnamed.R.drawable.rn_device_doorbell
            model == DeviceModel.CLOUD_NET_SWITCH -> unnamed.R.drawable.rn_device_switch
            else -> unnamed.R.drawable.icon_device_universal
        }
    }

    /** The account's devices, in the cache's order. */
    @JvmStatic
    fun getDeviceList(): List<DeviceInfoEx> = DeviceManager.getDevice().map { it.deviceInfoEx }

    /** Every channel of the account's devices, device by device. */
    @JvmStatic
    fun getChannelList(): List<CameraInfoEx> = getDeviceList().flatMap { it.cameraInfos }

    /** The account's channels as the cache holds them now. */
    @JvmStatic
    fun getCameraList(): List<CameraInfoEx> = getChannelList()

    /** A favourite's items without repeats: a channel saved twice plays once. */
    @JvmStatic
    fun filterFavoriteItems(items: List<FavoriteItem>): List<FavoriteItem> = items.distinctBy {
        listOf(it.deviceType, it.localDeviceId, it.deviceSerial, it.channelType, it.channelNo)
    }

    /** The account's channels, for a list refresh (run off the main thread). */
    @JvmStatic
    fun loadCameraList(): List<ChannelDevice> = getChannelList()

    /** The account's devices that have a channel in one of the user's favourites. */
    fun getCollectDevices(): List<DeviceInfoEx> {
        val serials = ChannelSelectManager.getInstance().favoriteList.flatMap { it.allChannelList }.map { it.deviceSerial }.toSet()
        return getDeviceList().filter { it.deviceSerial in serials }
    }

    /** Every channel the lists show, local devices' included. */
    @JvmStatic
    fun loadAllCameraList(): List<ChannelDevice> = currentDeviceList.flatMap { it.cameraListObj }

    /** Hands the loaded channels to the page's callback. */
    @JvmStatic
    fun onCameraListLoaded(callback: (List<*>) -> Unit, channels: List<*>) = callback(channels)

    /** A failed load reads as no channels. */
    @JvmStatic
    fun onCameraListLoadError(callback: (List<*>) -> Unit, error: Throwable) = callback(emptyList<Any>())

    @JvmStatic
    fun onAllCameraListLoaded(callback: (List<*>) -> Unit, channels: List<*>) = callback(channels)

    @JvmStatic
    fun onAllCameraListLoadError(callback: (List<*>) -> Unit, error: Throwable) = callback(emptyList<Any>())
}
