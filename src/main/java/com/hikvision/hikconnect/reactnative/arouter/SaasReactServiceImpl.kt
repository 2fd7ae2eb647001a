/*
 * Opens screens of the "HCOverseaSAAS" React Native bundle and sends it events. Each navigation
 * method builds an intent with BaseReactIntent.Builder, picks a screen through entry(), adds
 * extras and starts it from the given activity. The extras are device lists or device details as
 * JSON strings, the current user's phone, email and name, a short GMT time zone and the installer
 * app name. formatDeviceList and initSaaSData hold the extra-building steps that several screens
 * share. The only state shared across calls is the guide-page flag and serial in
 * HcReactNativeBaseBizModule: toHostingDevicePageFromGuide writes them, and the hosting pages read
 * the flag back as "isFromAddProcess".
 */
package com.hikvision.hikconnect.reactnative.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.bridge.Arguments
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.reactnative.R
import com.hikvision.hikconnect.reactnative.SaasDeviceEntryHelper
import com.hikvision.hikconnect.reactnative.bridge.HcReactNativeBaseBizModule
import com.hikvision.hikconnect.routertemp.api.model.saas.BindInstallerPageInfo
import com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity
import com.hikvision.hikconnect.sdk.arouter.reactnative.SaasReactService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.videogo.ezhybridnativesdk.EZReactContextManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppPreferences
import unnamed.CloudDomainProvider
import unnamed.SaasEnvironment
import unnamed.TrustRequestHelper
import unnamed.UserManager

/**
 * Registered with ARouter under this path, so callers reach it through the SaasReactService
 * interface rather than by constructing it.
 */
@Route(path = "/reactnative/saas/service")
class SaasReactServiceImpl : SaasReactService {

    override fun init(context: Context?) {
        // nothing to do
    }
    override fun removeSuccess() {
        // Has no payload: JavaScript listeners get an empty map under the event name
        // "removeSuccess".
        EZReactContextManager.sendEvent("removeSuccess", Arguments.createMap())
    }

    override fun toHostingDevicePageFromGuide(
        activity: Activity,
        deviceSN: String,
        deviceModel: DeviceModel?
    ) {
        // The flag must be set before toHostingDevicePage runs, because that method reads it into
        // "isFromAddProcess". This class never clears the flag, so later direct calls to the
        // hosting pages still read true unless something else resets it.
        HcReactNativeBaseBizModule.setFromConvergenceGuidePage(true)
        HcReactNativeBaseBizModule.setSiteGuideDeviceSerial(deviceSN)
        toHostingDevicePage(activity, deviceSN, deviceModel)
    }

    /**
     * saas设备管理内有些设备需要重复使用，因此特意抽出来，方便调用
     */
    private fun initSaaSData(activity: Activity, intent: Intent) {
        // Fills the extras shared by the management screens: agency id, local device list, area
        // code, ARC support, user contact fields, time zone and app name. Callers put their own
        // entry-specific extras first. Where a key overlaps, this call writes it last.
        val domain = CloudDomainProvider.getAreaPhoneCode()
        val deviceList = formatDeviceList(SaasDeviceEntryHelper.getLocalDeviceSiteList()).toString()
        // If no IGatewayBoxCommonApi provider is routed, navigation() yields null, and the agency
        // id becomes an empty string instead of null.
        val agencyId = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.getCurrentAgencyId() ?: ""
        intent.putExtra("proxyDevice", agencyId)
        intent.putExtra("deviceList", deviceList)
        intent.putExtra("AreaPhoneCode", domain)
        intent.putExtra("isSupportARC", AppPreferences.isSupportArc.get())
        // getUserInfo() is read once per field. When there is no user info, each of these extras
        // is stored as a null String, not left out.
        val email = UserManager.getUserInfo()?.email
        val phone = UserManager.getUserInfo()?.phone
        val userName = UserManager.getUserInfo()?.username
        intent.putExtra("phone", phone)
        intent.putExtra("email", email)
        intent.putExtra("userName", userName)
        intent.putExtra("timeZone", buildTimeZone())
        intent.putExtra("hpcName", activity.resources.getString(R.string.installer_app_name))
    }
    override fun toSaaSSelectNewTrustDeviceList(activity: Activity) {
        // This screen gets only the local device list, with no user or time zone extras.
        val intent = BaseReactIntent.Builder()
            .biz("HCOverseaSAAS")
            .entry("SelectNewTrustDeviceList")
            .create(activity)
        // The JSONArray is sent as text, for example
        // [{"serialNo":"A1","deviceName":"Cam","deviceType":"T"}].
        intent.putExtra("deviceList", formatDeviceList(SaasDeviceEntryHelper.getLocalDeviceSiteList()).toString())
        activity.startActivity(intent)
    }

    fun toSaasDeviceToBeManagementPage(activity: Activity) {
        val intent = BaseReactIntent.Builder()
            .biz("HCOverseaSAAS")
            .entry("WaitingTrustDevicesManagement")
            .create(activity)
        // An Int extra with value 1; the screen is chosen by the entry name above.
        intent.putExtra("testForPage", 1)//进入设备管理页面
        intent.putExtra("timeZone", buildTimeZone())
        // Runs after the page-specific extras so it adds the shared ones; it also rewrites
        // "timeZone" with the same buildTimeZone() value.
        initSaaSData(activity, intent)
        activity.startActivity(intent)
    }

    /**
     * 获取时区
     */
    private fun buildTimeZone(): String = TrustRequestHelper.shortGmtName()

    override fun toHostingDevicePage(
        activity: Activity,
        deviceSN: String,
        deviceModel: DeviceModel?
    ) {
        // Opens the device permission screen for one device. deviceInfo carries only the serial
        // and the type string.
        val intent = BaseReactIntent.Builder().biz("HCOverseaSAAS")
            .entry("DevicePermissionSetting").create(activity)
        val deviceObj = JSONObject()
        deviceObj.put("serialNo", deviceSN)
        // deviceModel may be null and is passed unchanged to parseDeviceModel, which produces the
        // type string.
        deviceObj.put("deviceType", SaasDeviceEntryHelper.parseDeviceModel(deviceModel))
        intent.putExtra("deviceInfo", deviceObj.toString())
        val email = UserManager.getUserInfo()?.email
        val phone = UserManager.getUserInfo()?.phone
        val userName = UserManager.getUserInfo()?.username
        intent.putExtra("phone", phone)
        intent.putExtra("email", email)
        intent.putExtra("userName", userName)
        intent.putExtra("timeZone", buildTimeZone())
        intent.putExtra("hpcName", activity.resources.getString(R.string.installer_app_name))
        // True after toHostingDevicePageFromGuide has run; otherwise this reflects whatever the
        // module flag currently holds.
        intent.putExtra("isFromAddProcess", HcReactNativeBaseBizModule.isFromConvergenceGuidePage())
        activity.startActivity(intent)
    }

    /**
     * Opens the same screen as toHostingDevicePage, with an extra "installInfo" JSON describing
     * the installer company.
     */
    override fun toHostingDevicePageWithInstallerInfo(
        activity: Activity,
        deviceSN: String,
        deviceModel: DeviceModel?,
        installerPageInfo: BindInstallerPageInfo,
        installerEmail: String,
        appKey: String?,
        companyId: String?
    ) {
        val intent = BaseReactIntent.Builder().biz("HCOverseaSAAS")
            .entry("DevicePermissionSetting").create(activity)
        val deviceObj = JSONObject()
        deviceObj.put("serialNo", deviceSN)
        deviceObj.put("deviceType", SaasDeviceEntryHelper.parseDeviceModel(deviceModel))
        intent.putExtra("deviceInfo", deviceObj.toString())

        val installerObj = JSONObject()
        // With org.json, putting a null value removes the key. So a null appKey or companyId
        // leaves that field out of installInfo rather than writing null.
        installerObj.put("appKey", appKey)
        installerObj.put("companyEmail", installerEmail)
        installerObj.put("companyName", installerPageInfo.companyName)
        installerObj.put("companyId", companyId)
        installerObj.put("logo", installerPageInfo.logo)
        intent.putExtra("installInfo", installerObj.toString())

        val email = UserManager.getUserInfo()?.email
        val phone = UserManager.getUserInfo()?.phone
        val userName = UserManager.getUserInfo()?.username
        intent.putExtra("phone", phone)
        intent.putExtra("email", email)
        intent.putExtra("userName", userName)
        intent.putExtra("timeZone", buildTimeZone())
        intent.putExtra("hpcName", activity.resources.getString(R.string.installer_app_name))
        intent.putExtra("isFromAddProcess", HcReactNativeBaseBizModule.isFromConvergenceGuidePage())
        activity.startActivity(intent)
    }

    /**
     * Opens the settings screen for a device still waiting for trust. This adds deviceName and
     * siteId but sends no user contact fields.
     */
    override fun toDeviceSettingWaitForTrust(
        activity: Activity,
        deviceSN: String,
        siteId: String,
        deviceName: String,
        deviceModel: DeviceModel?
    ) {
        val intent = BaseReactIntent.Builder().biz("HCOverseaSAAS")
            .entry("DeviceSettingForWaitTrust").create(activity)
        val deviceObj = JSONObject()
        deviceObj.put("serialNo", deviceSN)
        deviceObj.put("deviceType", SaasDeviceEntryHelper.parseDeviceModel(deviceModel))
        deviceObj.put("deviceName", deviceName)
        intent.putExtra("deviceInfo", deviceObj.toString())
        intent.putExtra("siteId", siteId)
        intent.putExtra("timeZone", buildTimeZone())
        intent.putExtra("hpcName", activity.resources.getString(R.string.installer_app_name))
        activity.startActivity(intent)
    }

    override fun toModifyDevicePolicy(activity: Activity, siteId: String, isShared: Boolean) {
        val intent = BaseReactIntent.Builder().biz("HCOverseaSAAS")
            .entry("overseaChooseDevice").create(activity)
        intent.putExtra("siteId", siteId)
        // The shared flag reaches the screen under the key "isCIEdit".
        intent.putExtra("isCIEdit", isShared)
        activity.startActivity(intent)
    }

    /**
     * Here the device list comes from the caller, not from the local site list that other screens
     * use.
     */
    override fun toManagedDeviceSelectedPage(
        activity: Activity,
        appKey: String,
        siteId: String,
        deviceList: List<DevicesEntity>
    ) {
        val intent = BaseReactIntent.Builder().biz("HCOverseaSAAS")
            .entry("SelectTrustDeviceList").create(activity)
        intent.putExtra("deviceList", formatDeviceList(deviceList).toString())
        intent.putExtra("siteId", siteId)
        // The key is lowercase "appkey", unlike the "appKey" field inside installInfo; the screen
        // reads whichever key name is written here.
        intent.putExtra("appkey", appKey)
        intent.putExtra("timeZone", buildTimeZone())
        intent.putExtra("hpcName", activity.resources.getString(R.string.installer_app_name))
        activity.startActivity(intent)
    }

    override fun toModifySiteName(activity: Activity, siteId: String) {
        val intent = BaseReactIntent.Builder()
            .biz("HCOverseaSAAS")
            .entry("EditSiteID").create(activity)
        //站点ID
        intent.putExtra("siteId", siteId)
        activity.startActivity(intent)
    }

    /**
     * Opens the "overseaAddUser" entry for the site, passing siteId and the area phone code.
     */
    override fun toTransferDevice(activity: Activity, siteId: String) {
        val intent = BaseReactIntent.Builder()
            .biz("HCOverseaSAAS")
            .entry("overseaAddUser").create(activity)
        //站点ID
        intent.putExtra("siteId", siteId)
        val domain = CloudDomainProvider.getAreaPhoneCode()
        // The area phone code from CloudDomainProvider, under the same key that initSaaSData and
        // the list screens use.
        intent.putExtra("AreaPhoneCode", domain)
        activity.startActivity(intent)
    }

    override fun isSupportConvergenceDevice(it: DeviceInfoExt): Boolean {
        // Delegates the convergence-device check to SaasDeviceEntryHelper unchanged.
        return SaasDeviceEntryHelper.isSupportConvergenceDevice(it)
    }

    /**
     * 格式化进入Saas_rn所需要的设备列表信息
     */
    private fun formatDeviceList(deviceList: List<DevicesEntity?>): JSONArray {
        // Each element becomes an object with serialNo, deviceName and deviceType, in list order.
        // A null element makes the !! below throw NullPointerException, which the JSONException
        // handler does not catch, so the call fails. An empty list yields "[]".
        val deviceArr = JSONArray()
        for (i in deviceList.indices) {
            try {
                val deviceObj = JSONObject()
                deviceObj.put("serialNo", deviceList[i]!!.deviceSerial)
                deviceObj.put("deviceName", deviceList[i]!!.deviceName)
                deviceObj.put("deviceType", deviceList[i]!!.deviceType)
                deviceArr.put(deviceObj)
            } catch (e: JSONException) {
                // A JSONException drops only the current device, and the rest of the array is
                // still built.
                e.printStackTrace()
            }
        }
        return deviceArr
    }

    /**
     * 进入saas列表页
     */
    fun toSaasPage(activity: Activity) {
        // Opens the site list screen. Its extras match initSaaSData except that it has no agency
        // id and adds "saasEnvironment".
        val intent = BaseReactIntent.Builder()
            .biz("HCOverseaSAAS")
            .entry("overseaSAASlist").create(activity)
        val domain = CloudDomainProvider.getAreaPhoneCode()
        val deviceList = formatDeviceList(SaasDeviceEntryHelper.getLocalDeviceSiteList()).toString()
        intent.putExtra("deviceList", deviceList)
        intent.putExtra("AreaPhoneCode", domain)
        // Prefixes the environment domain with a fixed path; a domain of "eu" gives
        // "customer/proxy/eu".
        intent.putExtra("saasEnvironment", "customer/proxy/" + SaasEnvironment.domain)
        intent.putExtra("isSupportARC", AppPreferences.isSupportArc.get())
        val email = UserManager.getUserInfo()?.email
        val phone = UserManager.getUserInfo()?.phone
        val userName = UserManager.getUserInfo()?.username
        intent.putExtra("phone", phone)
        intent.putExtra("email", email)
        intent.putExtra("userName", userName)
        intent.putExtra("timeZone", buildTimeZone())
        intent.putExtra("hpcName", activity.resources.getString(R.string.installer_app_name))
        activity.startActivity(intent)
    }

    /**
     * saas设备管理页
     */
    fun toSaasDeviceManagementPage(activity: Activity) {
        // Like toSaasDeviceToBeManagementPage but opens the trusted-device entry. initSaaSData
        // writes timeZone and hpcName again with the same values.
        val intent = BaseReactIntent.Builder().biz("HCOverseaSAAS")
            .entry("TrustedDevicesManagement").create(activity)
        intent.putExtra("testForPage", 1)//进入设备管理页面
        intent.putExtra("timeZone", buildTimeZone())
        intent.putExtra("hpcName", activity.resources.getString(R.string.installer_app_name))
        initSaaSData(activity, intent)
        activity.startActivity(intent)
    }

    /**
     * saas站点详情页
     */
    fun toSaasSiteDetail(activity: Activity, siteId: String) {
        // Carries the same extras as toSaasPage plus the siteId of the site to show.
        val intent =  BaseReactIntent.Builder().biz("HCOverseaSAAS")
            .entry("overseaSiteDetail").create(activity)
        val domain = CloudDomainProvider.getAreaPhoneCode()
        val deviceList = formatDeviceList(SaasDeviceEntryHelper.getLocalDeviceSiteList()).toString()
        intent.putExtra("deviceList", deviceList)
        intent.putExtra("AreaPhoneCode", domain)
        intent.putExtra("saasEnvironment", "customer/proxy/" + SaasEnvironment.domain)
        intent.putExtra("isSupportARC", AppPreferences.isSupportArc.get())
        intent.putExtra("siteId", siteId)
        val email = UserManager.getUserInfo()?.email
        val phone = UserManager.getUserInfo()?.phone
        val userName = UserManager.getUserInfo()?.username
        intent.putExtra("phone", phone)
        intent.putExtra("email", email)
        intent.putExtra("userName", userName)
        intent.putExtra("timeZone", buildTimeZone())
        intent.putExtra("hpcName", activity.resources.getString(R.string.installer_app_name))
        activity.startActivity(intent)
    }

    override fun toSssSMyInstallersPage(activity: Activity) {
        // Starts the installers screen with no extras.
        val intent = BaseReactIntent.Builder().biz("HCOverseaSAAS")
            .entry("MyInstallers").create(activity)
        activity.startActivity(intent)
    }

    /**
     * Declares JSONException so Java callers see it. Of the two puts here, the String-keyed put of
     * deviceSN does not raise it.
     */
    @Throws(JSONException::class)
    override fun toInstallerPermissionDetail(activity: Activity, deviceSN: String, siteId: String) {
        val intent = BaseReactIntent.Builder().biz("HCOverseaSAAS")
            .entry("installerPermissionDetail").create(activity)
        intent.putExtra("siteId", siteId)
        val device = JSONObject()
        device.put("serialNo", deviceSN)
        intent.putExtra("deviceInfo", device.toString())
        intent.putExtra("timeZone", buildTimeZone())
        intent.putExtra("hpcName", activity.resources.getString(R.string.installer_app_name))
        val email = UserManager.getUserInfo()?.email
        val phone = UserManager.getUserInfo()?.phone
        val userName = UserManager.getUserInfo()?.username
        // This is the only screen that also receives the user id, alongside the usual contact
        // fields.
        val userId = UserManager.getUserInfo()?.userId
        intent.putExtra("phone", phone)
        intent.putExtra("email", email)
        intent.putExtra("userName", userName)
        intent.putExtra("userId", userId)
        activity.startActivity(intent)
    }

    override fun toSaasDeviceUsagePermissionListPage(activity: Activity, siteId: String, permissions: String) {
        val intent = BaseReactIntent.Builder().biz("HCOverseaSAAS")
            .entry("SuperAdmSiteDeviceUsePolicys").create(activity)
        intent.putExtra("siteId", siteId)
        // The permissions string goes through unparsed under the key "hcPolicys". initSaaSData
        // then adds the shared extras, including the agency id and device list.
        intent.putExtra("hcPolicys", permissions)
        initSaaSData(activity, intent)
        activity.startActivity(intent)
    }
}
