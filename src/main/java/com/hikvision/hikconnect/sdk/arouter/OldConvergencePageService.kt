package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.routertemp.api.model.saas.BindInstallerPageInfo
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.AttendanceEmployeeAuthResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasOperationResp

import io.reactivex.Observable

import io.reactivex.disposables.Disposable as RequestHandle

/**
 * ARouter provider. Calls returning RequestHandle give callers a handle to the started request;
 * the rest report through lambdas or return values directly.
 */
interface OldConvergencePageService : IProvider {

    fun isConvergenceEnabled(): Boolean

    fun getSiteName(): String?

    fun getUserAccount(): String?

    fun onLoginSuccess(activity: Activity)

    fun showConvergenceTips()

    fun hideGleanTip()

    fun openSiteDetailPage(activity: BaseActivity, data: SaasOperationResp.Data)

    /**
     * Nullable getter; requestAttendanceEmployee delivers a non-null value through its callback
     * instead.
     */
    fun getAttendanceEmployee(): AttendanceEmployeeAuthResp.AttendanceEmployee?

    fun requestAttendanceEmployee(callback: (AttendanceEmployeeAuthResp.AttendanceEmployee) -> Unit)

    fun exitSaas(context: Context?)

    fun logout(context: Context?)

    /**
     * May return null, but getCurrentSiteId and getConvergenceSiteId are non-null.
     */
    fun getCurrentSiteName(): String?

    fun getCurrentSiteId(): String

    fun stopQuerySiteBuilderScheduled()

    fun eventBus_post_EventOnlineDevice()

    /**
     * siteId may be null here, though openSiteDetail and openDeviceDetail require a non-null site
     * id.
     */
    fun replaceConvergenceSiteParam(activity: Activity, siteId: String?)

    fun getConvergenceSiteId(): String

    fun dispatchDeepLink(context: Context, uri: Uri)

    fun handleSchemeUri(context: Context, uri: Uri)

    fun openSiteDetail(context: Context, siteId: String, siteName: String)

    fun openDeviceDetail(context: Context, deviceSerial: String, siteId: String)

    fun getPlaceFrag(): Fragment?

    fun getSaasBindSharedInfo(context: Context, sn: String, callback: (String) -> Unit)

    /**
     * The callback receives the page info plus three Strings.
     */
    fun requestBindInstallerInfo(deviceSerial: String, callback: (BindInstallerPageInfo, String, String, String) -> Unit): RequestHandle

    fun openBindInstallerPage(activity: Activity, info: BindInstallerPageInfo, deviceSerial: String, siteId: String, siteName: String)

    fun openBindInstallerDetail(context: Context, info: BindInstallerPageInfo)

    fun getBindInstallerPageInfo(type: Int): BindInstallerPageInfo

    fun queryBindStatus(deviceSerial: String, callback: (Boolean) -> Unit): RequestHandle

    /**
     * Returns an RxJava Observable of Int rather than taking a callback like the neighbouring
     * queries.
     */
    fun queryDeviceSiteStatus(deviceSerial: String): Observable<Int>

    fun clearAllStaticData()

    fun releaseOldFragment()

    fun dispatchGleanAlarmEntity(context: Context, info: SaasMessageInfo)

    fun openSaasMessageDetail(context: Context, info: SaasMessageInfo)

    fun handleSaasMessage(context: Context, info: SaasMessageInfo)

    fun gotoServiceDetailActivity(context: Context, serialNo: String)

    fun reportDeviceOperate(devices: List<String>, deviceOwner: String, operate: String)

    fun reportUserShareOperate(devices: List<String>, deviceOwner: String, shareAccount: String, operate: String)

    /**
     * ConvergenceCallback has two methods, both taking nullable lists.
     */
    fun addListener(listener: ConvergenceCallback)

    fun requestSiteList(callback: (() -> Unit)?): RequestHandle?

    fun resetConvergence()

    interface ConvergenceCallback {

        fun reqDeviceSiteListSuccess(siteBeans: List<DeviceSiteInfo>?)

        fun reqDeviceNameListSuccess(devices: List<DeviceInfoEx>?)
    }

    fun hasSaasFeature(): Boolean

    fun preFetchAndExpandFolder()
}
