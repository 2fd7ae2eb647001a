/*
 * Response model grouping per-channel cloud storage entries under each device serial; every field
 * starts non-null, as empty, zero or false.
 */
package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class CloudStorageCameraInfoResp : BaseRespSaaS() {

    var data: List<CloudStorageDeviceInfo> = arrayListOf()

    class CloudStorageDeviceInfo {
        var channelList: ArrayList<CloudStorageCameraInfo> = arrayListOf()
        var deviceSerial: String = ""
    }

    class CloudStorageCameraInfo {
        var channel: String = ""
        var expireStatus = false // 是否过期
        /**
         * Each number here pairs with its own unit field, as storageCapacity does with
         * storageCapacityUnit.
         */
        var productExpire: Int = 0
        var productExpireUnit: Int = 0
        var startTime: Long = 0 // 开始时间
        var endTime: Long = 0 // 结束时间
        var expireTime: Long = 0 // 过期时间
        var storageCapacity: Int = 0 // 存储容量
        var storageCapacityUnit: Int = 0
    }
}
