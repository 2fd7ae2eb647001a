/*
 * Holds one log event that HCEvent records under the name "app_push_call_receive", with each
 * property serialized by Gson under its @SerializedName key. Default values are computed at
 * construction: hardwareCode and isp come from the HikConnectSDKService that ARouter resolves, and
 * phoneModel comes from Build.MODEL.
 */
package com.hikvision.hikconnect.log.dclog.event

import android.os.Build
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService

/**
 * pushToken, type and pushChannel have no defaults, so every caller must pass them, even as null.
 * The isp default falls back to "" when getUserId returns null.
 */
data class AppPushCallReceiveEvent(
    @SerializedName("hardwareCode")
    var hardwareCode: String = ARouter.getInstance()
        .navigation(HikConnectSDKService::class.java).getHardwareCode(),
    @SerializedName("token")
    var pushToken: String?,
    @SerializedName("type")
    var type: Int?,
    @SerializedName("channel")
    var pushChannel: Int?,
    @SerializedName("mid")
    var mid: String = "",
    @SerializedName("devSerial")
    var deviceSerial: String = "",
    @SerializedName("devVersion")
    var deviceVersion: String = "",
    @SerializedName("devModel")
    var deviceModel: String = "",
    @SerializedName("devShare")
    var deviceShare: Int? = null,
    @SerializedName("net")
    var net: Int? = null,
    @SerializedName("notification")
    var isNotificationOn: Int? = null,
    @SerializedName("isTablet")
    var isTablet: Int? = null,
    @SerializedName("error")
    var errorCode: String? = null,
    @SerializedName("isMultiDevCall")
    var isMultiDeviceCall: Int = 0,
    @SerializedName("model")
    var phoneModel: String = Build.MODEL,
    @SerializedName("isp")
    var isp: String = ARouter.getInstance().navigation(HikConnectSDKService::class.java).getUserId() ?: "",
) : HCEvent("app_push_call_receive") {

}
