/*
 * Builds the channel list used to pick devices for playback on top of the base channel-list
 * presenter. Before the base class builds the my-device section, it drops some cloud-host devices.
 * It answers the base class's visibility and limit queries from three public mutable fields, or
 * with a fixed false. The view supplies whether playback is enabled, which the filter reads on
 * each call.
 */
package com.hikvision.hikconnect.cameralist.play

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListPresenter
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import unnamed.DeviceInfo

/**
 * 播放通道列表显示控制
 *
 */
class PlayLineChannelListPresenter(private val listView: PlayLineChannelListContract.PlayLineChannelListView) : BaseChannelListPresenter(listView), BaseChannelListContract.Presenter {

    /**
     * Returned unchanged by isMyDeviceVisible, so the my-device section shows by default.
     */
    var autoRefresh = true

    val playView: PlayLineChannelListContract.PlayLineChannelListView
        get() = listView

    /**
     * Returned as the maximum channel count, 256 unless a caller changes it.
     */
    var pageSize = 256
    /**
     * Returned unchanged by isFilterByCamera.
     */
    var showOffline = true

    /**
     * Keeps every device that is not CLOUD_HOST, in its original order, and keeps a CLOUD_HOST
     * only if it is first-generation and playback is disabled. Example: with playback enabled,
     * every cloud host is dropped before the base section is built.
     */
    override fun addMyDeviceSection(dataList: MutableList<Any>, currentDeviceList: List<DeviceInfo>) {
        val filterList = ArrayList<DeviceInfo>()
        for (i in currentDeviceList.indices) {
            val deviceInfo = currentDeviceList[i]

            if (deviceInfo.enumModel == DeviceModel.CLOUD_HOST) {
                //云存储设备仅在是第一代且isPlaybackEnabled为false时保留
                if (DeviceModel.isFirstGenerationCloudBox(deviceInfo)
                        && !listView.isPlaybackEnabled()) {
                    filterList.add(deviceInfo)
                }
            } else {
                filterList.add(deviceInfo)
            }
        }
        super.addMyDeviceSection(dataList, filterList)
    }

    override fun isMyDeviceVisible(): Boolean {
        return autoRefresh
    }

    override fun getMaxChannelCount(): Int {
        return pageSize
    }

    override fun isFilterByCamera(): Boolean {
        return showOffline
    }

    /**
     * 设备播放权限判断
     *非分享的设备直接可播；分享的设备，有任一通道remotePlayPermission为1时可播
     */
    fun hasPlayPermission(iDeviceInfo: DeviceInfo): Boolean {
        // A device that is not DeviceInfoEx, or is not shared, is always playable.
        if (iDeviceInfo is DeviceInfoEx && iDeviceInfo.isShared) {
            iDeviceInfo.cameraInfos.forEach loop@{
                if (it.remotePlayPermission == 1) {
                    return true
                }
            }
            // A shared device with no cameras, or with no camera at permission 1, is not playable.
            return false
        } else {
            return true
        }
    }

    /**
     * 不显示我收藏的
     */
    override fun isFavoriteVisible(): Boolean {
        return false
    }

    override fun hasMemoryChannels(): Boolean {
        return false
    }

    /**
     * 不显示顶部banner
     */
    override fun isBannerEnabled(): Boolean {
        return false
    }
}
