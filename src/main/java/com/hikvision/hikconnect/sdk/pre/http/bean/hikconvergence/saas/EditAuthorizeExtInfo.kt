/*
 * Holds a version string and a device list; each device carries a serial and integer type/timeType
 * policy pairs.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

class EditAuthorizeExtInfo {
    var version: String? = null
    var devices: List<DeviceInfo>? = null

    class DeviceInfo {
        var deviceSerial: String? = null
        var curPolicys: List<DevicePolicy>? = null
    }

    class DevicePolicy {
        var type: Int = 0
        var timeType: Int = 0
    }
}
