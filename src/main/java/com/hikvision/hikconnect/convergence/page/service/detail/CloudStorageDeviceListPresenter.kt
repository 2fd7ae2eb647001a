package com.hikvision.hikconnect.convergence.page.service.detail

import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.convergence.api.arouter.CloudDeviceChannelItem
import com.hikvision.hikconnect.sdk.pre.model.cloud.CloudChannelInfo
import unnamed.CloudDeviceLoadCallback
import unnamed.CloudStorageDeviceListView

/**
 * Holds the cloud storage tab's requests (one per channel, see CloudStorageRefreshLambda) so that
 * they end with the page, and hands their outcome to the page's callback.
 */
class CloudStorageDeviceListPresenter(view: CloudStorageDeviceListView) : BasePresenter(view) {

    companion object {
        @JvmStatic
        fun addCloudChannelInfo(infos: ArrayList<CloudChannelInfo>, info: CloudChannelInfo) {
            infos.add(info)
        }

        @JvmStatic
        fun handleCloudDeviceInfoError(callback: CloudDeviceLoadCallback, error: Throwable) {
            callback.onError(error)
        }

        @JvmStatic
        fun handleCloudDeviceInfoComplete(
            callback: CloudDeviceLoadCallback,
            devices: ArrayList<CloudDeviceChannelItem>,
            infos: ArrayList<CloudChannelInfo>
        ) {
            callback.onLoaded(devices, infos)
        }
    }
}
