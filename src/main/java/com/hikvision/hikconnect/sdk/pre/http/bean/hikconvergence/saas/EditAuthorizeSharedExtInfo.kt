/*
 * Same device and policy shape as EditAuthorizeExtInfo, but the device list sits one level deeper
 * inside a shared object.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

class EditAuthorizeSharedExtInfo {
    var version: String? = null
    var shared: SharedInfo? = null

    class SharedInfo {
        var devices: List<DeviceInfo>? = null
    }

    class DeviceInfo {
        var deviceSerial: String? = null
        var curPolicys: List<DevicePolicy>? = null
    }

    class DevicePolicy {
        var type: Int = 0
        var timeType: Int = 0
    }
}
