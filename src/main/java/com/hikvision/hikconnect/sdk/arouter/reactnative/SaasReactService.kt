/*
 * ARouter provider contract for SaaS installer, site and hosting screens. Most methods take the
 * calling Activity plus identifiers such as a device serial, site id or app key, and open a page.
 * The three hosting-device methods differ in entry point and in how much installer data they
 * carry, with the installer variant also needing a BindInstallerPageInfo and an email.
 * removeSuccess and isSupportConvergenceDevice do not navigate: one reports a finished device
 * removal and the other answers a yes/no question about a DeviceInfoExt.
 */
package com.hikvision.hikconnect.sdk.arouter.reactnative

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.routertemp.api.model.saas.BindInstallerPageInfo
import com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import org.json.JSONException

interface SaasReactService : IProvider {
    /**
     * 跳转到用户授予托管SN列表界面
     */
    fun toHostingDevicePage(
        activity: Activity,
        deviceSN: String,
        deviceModel: DeviceModel?
    )

    /**
     * 跳转到用户授予托管SN列表界面(安装指南)
     */
    fun toHostingDevicePageFromGuide(
        activity: Activity,
        deviceSN: String,
        deviceModel: DeviceModel?
    )

    /**
     * 跳转到用户授予托管SN列表界面(安装商/绑定第二安装商/更新现有安装商)
     */
    fun toHostingDevicePageWithInstallerInfo(
        activity: Activity,
        deviceSN: String,
        deviceModel: DeviceModel?,
        installerPageInfo: BindInstallerPageInfo,
        email: String,
        appKey: String?,
        companyId: String?
    )

    /**
     * 跳转到摄像机等待验证页面
     */
    fun toDeviceSettingWaitForTrust(
        activity: Activity,
        deviceSN: String,
        siteId: String,
        deviceName: String,
        deviceModel: DeviceModel?
    )

    /**
     * 跳转到修改场地名界面
     */
    fun toModifySiteName(activity: Activity, siteId: String)

    /**
     * 跳转到转移设备界面
     */
    fun toTransferDevice(activity: Activity, siteId: String)

    /**
     * 跳转到修改设备权限界面
     */
    fun toModifyDevicePolicy(activity: Activity, siteId: String, isShared:Boolean)

    /**
     * 跳转到安装商我的列表
     */
    fun toSssSMyInstallersPage(activity: Activity)

    @Throws(JSONException::class)
    fun toInstallerPermissionDetail(activity: Activity, deviceSN: String, siteId: String)


    /**
     * 新的托管设备列表（选择摄像机）
     */
    fun toManagedDeviceSelectedPage(
        activity: Activity,
        appKey: String,
        siteId: String,
        deviceList: List<DevicesEntity>
    )


    /**
     * 安装商用户权限列表
     */
    fun toSaasDeviceUsagePermissionListPage(
        activity: Activity,
        siteId: String,
        permissions: String
    )


    /**
     * 跳转到选择添加可信服务器列表
     */
    fun toSaaSSelectNewTrustDeviceList(activity: Activity)

    /**
     * 删除设备回调
     */
    fun removeSuccess()

    /**
     * The parameter is named it, so a Kotlin call using a named argument has to write it =
     * deviceInfo.
     */
    fun isSupportConvergenceDevice(it: DeviceInfoExt): Boolean


}
