/*
 * Response model listing installer companies, each carrying contact and profile strings plus a
 * nested block of device and log counters.
 */
package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class InstallerAndDeviceStatisticResp : BaseRespSaaS() {

    var data: List<InstallerInfo> = arrayListOf()

    class InstallerInfo {
        // Starts as its own zeroed counter block, so it is non-null before any assignment.
        var installerStatisticInfo: InstallerStatisticInfo = InstallerStatisticInfo()
        var companyId: String = ""
        var companyName: String = ""
        var logo: String = ""
        var website: String = ""
        var email: String = ""
        var phone: String = ""
        var addr: String = ""
        var intro: String = ""
    }

    class InstallerStatisticInfo {
        var totalTrustDeviceNum: Int = 0
        var totalHealthyDeviceNum: Int = 0
        var installerLogNum: Int = 0
        var arcDeviceNum: Int = 0
        var cloudStorageDeviceNum: Int = 0
    }
}
