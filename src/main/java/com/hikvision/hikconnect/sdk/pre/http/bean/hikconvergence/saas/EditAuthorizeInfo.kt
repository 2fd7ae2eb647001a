/*
 * Authorization model: type and group id strings, plus cameras that each pair a device serial with
 * a policy string.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

class EditAuthorizeInfo {
    var type: String? = null
    var groupId: String? = null
    var camera: List<CameraInfo>? = null

    class CameraInfo {
        var deviceSerial: String? = null
        var policy: String? = null
    }
}
