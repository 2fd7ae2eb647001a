/*
 * A plain holder for a provider's contact details and service counts. from fills it by copying an
 * InstallerAndDeviceStatisticResp installer field by field, renaming as it goes (intro becomes
 * description, addr becomes address), and moving the five statistic counts into serviceStatistic.
 */
package com.hikvision.hikconnect.convergence.page.main.provider

import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.InstallerAndDeviceStatisticResp

/**
 * A service provider (installer company) of the user's devices, with what it serves them. It
 * travels to the detail page as JSON, so every field has a default.
 */
class ServiceProviderInfo {
    var id: String = ""
    var name: String = ""
    var logo: String = ""
    var description: String = ""
    var phone: String = ""
    var website: String = ""
    var email: String = ""
    var address: String = ""
    /**
     * Created eagerly so that from can set the counts directly, with no null check.
     */
    var serviceStatistic: ServiceStatistic = ServiceStatistic()

    class ServiceStatistic {
        var trustDeviceCount: Int = 0
        var healthMonitoringDeviceCount: Int = 0
        var arcDeviceCount: Int = 0
        var cloudStorageCameraCount: Int = 0
        var servedTimesThisMonth: Int = 0
    }

    companion object {
        fun from(installer: InstallerAndDeviceStatisticResp.InstallerInfo) = ServiceProviderInfo().apply {
            id = installer.companyId
            name = installer.companyName
            logo = installer.logo
            description = installer.intro
            phone = installer.phone
            website = installer.website
            email = installer.email
            address = installer.addr
            // totalTrustDeviceNum goes to trustDeviceCount, totalHealthyDeviceNum to health
            // monitoring, arcDeviceNum to ARC, cloudStorageDeviceNum to cloud storage cameras, and
            // installerLogNum to times served this month.
            val statistic = installer.installerStatisticInfo
            serviceStatistic.trustDeviceCount = statistic.totalTrustDeviceNum
            serviceStatistic.healthMonitoringDeviceCount = statistic.totalHealthyDeviceNum
            serviceStatistic.arcDeviceCount = statistic.arcDeviceNum
            serviceStatistic.cloudStorageCameraCount = statistic.cloudStorageDeviceNum
            serviceStatistic.servedTimesThisMonth = statistic.installerLogNum
        }
    }
}
