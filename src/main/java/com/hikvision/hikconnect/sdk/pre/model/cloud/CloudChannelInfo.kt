package com.hikvision.hikconnect.sdk.pre.model.cloud

import com.hikvision.hikconnect.network.bean.BaseResp

/**
 * One channel's cloud storage as /v3/cloud/device/info gives it: the plan's times (milliseconds)
 * and the days kept, and with withPlan each service bought for the channel.
 */
class CloudChannelInfo : BaseResp() {
    var cloudDevice: CloudDevice = CloudDevice()

    class CloudDevice {
        var serial: String = ""
        var channelNo: Int = 0
        /** See CLOUD_SERVICE_STATE: 0 disabled, 1 enabled, 2 expired. */
        var status: Int = 0
        var storageTime: Int = 0
        var createTime: Long = 0
        var expireTime: Long = 0
        var serviceList: List<CloudService>? = null
    }

    class CloudService {
        var storageTime: Int = 0
        var effectTime: Long = 0
        var expireTime: Long = 0
    }
}
