/*
 * Describes a site by its name, group id, six Boolean flags, a device count, and optional
 * DeviceDetail and HcPolicy lists.
 */
package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

data class SiteDetail(
    val siteName: String?,
    val groupId: String?,
    val tenant: Boolean?,
    val share: Boolean?,
    val arcRelation: Boolean?,
    val installerSelf: Boolean?,
    val superInstaller: Boolean?,
    var deviceNumber: Int?,
    val deviceInfoList: List<DeviceDetail>?,
    val hcPolicys:List<HcPolicy>?
)
