/*
 * Request body carrying trust settings, account, time zone, site, company and per-device
 * permission details, and at construction it reads the app build number through ARouter into the
 * private hcType.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.app.api.arouter.ApplicationService
import com.hikvision.hikconnect.network.bean.ProguardFree

class C2BRequestExt : ProguardFree {
    var trustSource: Int = 0
    var trustType: Int = 1
    var email: String? = null
    var userid: String? = null
    var timeZone: String? = null
    private var hcType: String
    var hcAccount: String? = null
    var devices: List<DevicesEntity>? = null
    var siteName: String? = null
    var companyId: String = ""

    init {
        // If the ApplicationService provider is absent or gives no build number, hcType becomes an
        // empty string instead of construction failing.
        val buildNumber: String =
            ARouter.getInstance().navigation(ApplicationService::class.java)?.getBuildNumber()?.toString()?:""
        hcType = "$buildNumber"
    }

    class DevicesEntity(val deviceSerial: String, val details: List<DetailsEntity>) : ProguardFree
    class DetailsEntity(val permission: Int) : ProguardFree {
        val timeType = -1
    }
}
