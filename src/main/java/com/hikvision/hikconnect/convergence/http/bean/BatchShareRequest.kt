package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * One account's share of several devices: the account is an email or a phone number, and each device lists the
 * channels shared with their permission bits.
 */
class BatchShareRequest : ProguardFree {
    var email: String? = null
    var phone: String? = null
    var shareDeviceInfos: MutableList<ShareDeviceInfosEntity> = ArrayList()

    class ShareDeviceInfosEntity : ProguardFree {
        var subSerial: String? = null
        var permission: Int = 0
        var shareCameras: List<ShareCamerasEntity> = ArrayList()

        class ShareCamerasEntity : ProguardFree {
            var channelNo: Int = 0
            var permission: Int = 0
        }
    }
}
