/*
 * Declares the ARouter provider that other modules use for the convergence feature. It covers the
 * enabled state, site and account values, employee authorization, installer binding, site and
 * message pages, device-sharing reports and site list loading. Results come back in three ways:
 * direct return values, Kotlin callbacks, and an RxJava Observable from observeSiteCount. A
 * ConvergenceCallback added through registerCallback receives the site and device lists as they
 * load.
 */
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

import io.reactivex.disposables.Disposable

/**
 * ARouter provider. Calls returning Disposable give callers a handle to the started request;
 * the rest report through lambdas or return values directly.
 */
interface OldConvergencePageService : IProvider {

    fun isConvergenceEnabled(): Boolean

    fun getSiteName(): String?

    fun getUserAccount(): String?

    fun onLoginSuccess(context: Context)

    fun showConvergenceTips()

    fun showConvergence()

    fun openSiteDetailPage(activity: BaseActivity, data: SaasOperationResp.Data)

    /**
     * Nullable getter; loadEmployeeAuth delivers a non-null value through its callback instead.
     */
    fun getEmployeeAuth(): AttendanceEmployeeAuthResp.AttendanceEmployee?

    fun loadEmployeeAuth(callBack: (authEmployee: AttendanceEmployeeAuthResp.AttendanceEmployee) -> Unit)

    /**
     * Unlike getSiteName and getUserAccount, this return type is non-null, so an implementation
     * must always produce a String.
     */
    fun getSiteId(): String

    fun reloadConvergence()

    fun refreshConvergence()

    fun logoutConvergence()

    fun clearConvergenceCache()

    fun openSiteGuide(activity: Activity, serial: String)

    fun openDeepLink(context: Context?, uri: Uri)

    fun openWebLink(context: Context?, uri: Uri)

    fun openSiteList(context: Context?, systemName: String, inviteName: String)

    fun openSiteSetting(context: Context?, qrCodeInfo: String, siteId: String)

    fun getConvergenceFragment(): Fragment

    fun queryBindInstaller(context: Context, deviceSerial: String, callback: (code: String) -> Unit)

    /** The same page, for a caller that listens with a [QueryInstallerCallback]; the page's answer goes nowhere else. */
    fun queryBindInstaller(context: Context, deviceSerial: String, callback: QueryInstallerCallback) =
        queryBindInstaller(context, deviceSerial) { _: String -> }

    /**
     * The callback receives a nullable BindInstallerPageInfo and three nullable Strings, so a
     * receiver must handle each one being absent. Disposing the returned handle ends the lookup
     * under RxJava's contract.
     */
    fun queryInstallerInfo(installerEmail: String, callback: (BindInstallerPageInfo?, String?, String?, String?) -> Unit): Disposable

    fun openBindInstaller(activity: Activity, installerPageInfo: BindInstallerPageInfo, email: String, appKey: String?, companyId: String?)

    fun openBindInstallerDetail(context: Context?, installerPageInfo: BindInstallerPageInfo)

    fun openConvergenceSetting(context: Context?)

    /**
     * The result may be null, so callers must check it before reading installer fields.
     */
    fun getInstallerInfo(type: Int): BindInstallerPageInfo?

    fun checkDeviceOwner(deviceSerial: String, callBack: (code: Boolean) -> Unit): Disposable?

    fun observeSiteCount(deviceSerial: String): Observable<Int>

    fun showMessageInfo(context: Context?, msgInfo: SaasMessageInfo)

    fun showMessageDetail(context: Context?, msgInfo: SaasMessageInfo)

    fun openMessage(context: Context?, msgInfo: SaasMessageInfo)

    fun gotoServiceDetailActivity(context: Context?, serialNo: String)

    fun shareDevices(devices: List<String>, deviceOwner: String, operate: String)

    fun reportUserShareOperate(devices: List<String>, deviceOwner: String, shareAccount: String, operate: String)

    /**
     * Adds a listener that is told when site and device lists load.
     */
    fun registerCallback(listener: ConvergenceCallback)

    /**
     * Both the function and the returned Disposable may be null, so callers must null-check before
     * disposing.
     */
    fun requestSiteList(function: (() -> Unit)?): Disposable?

    fun resetConvergence()

    /**
     * Splits a bind-installer query into showing or hiding an error and reporting a bind, where
     * the uid and usn may be null.
     */
    interface QueryInstallerCallback {

        fun showErrorMsg(activity: Activity?)

        fun hideErrorMsg()

        fun onBindInstaller(uid: String?, usn: String?)
    }

    /**
     * Either list may arrive null, so a receiver must handle null as well as an empty list.
     */
    interface ConvergenceCallback {

        fun onSiteListLoaded(siteBeans: List<DeviceSiteInfo>?)

        fun onDeviceListLoaded(devices: List<DeviceInfoEx>?)
    }
}
