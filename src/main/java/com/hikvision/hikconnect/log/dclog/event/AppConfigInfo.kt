/*
 * Holds app and account details for log events as process-wide values. The build number, version
 * name and channel are read once, lazily, from an ApplicationService found through ARouter. uid,
 * isp, fcmToken and areaId are fetched again from HikConnectSDKService on every read.
 */
package com.hikvision.hikconnect.log.dclog.event

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.app.api.arouter.ApplicationService
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.utils.Utils

object AppConfigInfo {

    private val service: ApplicationService? by lazy {
        ARouter.getInstance().navigation(ApplicationService::class.java)
    }

    private val hikConnectSDKService: HikConnectSDKService? by lazy {
        ARouter.getInstance().navigation(HikConnectSDKService::class.java)
    }

    /**
     * service!! throws if ARouter finds no ApplicationService, while appChan uses a safe call and
     * yields null in that case.
     */
    val clientType by lazy { service!!.getBuildNumber() }
    val clientVersion by lazy { Utils.getVersionName(service!!.context) }
    val cv by lazy { Utils.getVersionName(service!!.context) }
    val appChan by lazy { service?.channel }

    /**
     * uid
     */
    var uid: String?
        get() = hikConnectSDKService?.getRefreshToken()
        private set(value) {}

    /**
     * 运营商信息
     */
    var isp: String?
        get() = hikConnectSDKService?.getUserId()
        private set(value) {}

    /**
     * fcm的regtoken
     */
    var fcmToken: String?
        get() = hikConnectSDKService?.getServerUrl()
        private set(value) {}

    /**
     * areaID
     */
    var areaId: Int
        get() = hikConnectSDKService?.getAreaId() ?: 0
        private set(value) {}
}
