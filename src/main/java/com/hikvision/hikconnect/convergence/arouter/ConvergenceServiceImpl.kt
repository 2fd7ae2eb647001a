/*
 * Exposes the convergence module to other modules as an ARouter service at "/convergence/service",
 * implementing two router interfaces at once. The class holds no fields of its own. Most methods
 * either start an Activity or router page with extras, or forward to shared singletons such as
 * CloudServiceManager, BindAccountHelper, CoBrandingManager and DeviceServiceTracker, whose state
 * it reads and writes but does not own. Network calls are RxJava chains that subscribe on the IO
 * scheduler and deliver success or error to helper callbacks on the main thread; where a
 * Disposable is returned, cancelling it is the caller's job. Operation popups are limited per item
 * by a display counter kept in app preferences.
 */
package com.hikvision.hikconnect.convergence.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.add.complete.CompleteProcessController
import com.hikvision.hikconnect.convergence.api.arouter.ConvergenceService
import com.hikvision.hikconnect.convergence.http.bean.GetEmailByInstallerIdReq
import com.hikvision.hikconnect.convergence.http.bean.HCAccountBean
import com.hikvision.hikconnect.convergence.http.bean.InstallerCompanyInfoReq
import com.hikvision.hikconnect.convergence.http.bean.TenantStatusRequest
import com.hikvision.hikconnect.convergence.operation.ui.SaasOperationBtnPictureDialog
import com.hikvision.hikconnect.convergence.operation.ui.SaasOperationCreditSystemDialog
import com.hikvision.hikconnect.convergence.operation.ui.SaasOperationNoPictureDialog
import com.hikvision.hikconnect.convergence.operation.ui.SaasOperationSinglePictureDialog
import com.hikvision.hikconnect.convergence.page.add.HostingDeviceExtensionComponent
import com.hikvision.hikconnect.convergence.page.detail.BatchShareChangedActivity
import com.hikvision.hikconnect.convergence.page.detail.DoubleLightAdjustActivity
import com.hikvision.hikconnect.convergence.page.detail.SaasAttendanceDetailActivity
import com.hikvision.hikconnect.convergence.page.detail.SaasEmployeeFaceDetailActivity
import com.hikvision.hikconnect.convergence.page.detail.SaasMsgDetailActivity
import com.hikvision.hikconnect.convergence.page.detail.contract.DoubleLightAdjustPresenter
import com.hikvision.hikconnect.convergence.page.main.CloudServiceShellFragment
import com.hikvision.hikconnect.convergence.page.service.detail.DeviceServiceDetailActivity
import com.hikvision.hikconnect.convergence.page.share.ShareSiteIdActivity
import com.hikvision.hikconnect.convergence.page.thirdpartauth.AuthLoginActivity
import com.hikvision.hikconnect.convergence.page.thirdpartbind.BindAccountActivity
import com.hikvision.hikconnect.convergence.page.trust.CtoBActiveTrustActivity
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.msg.api.IMsgApi
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.routertemp.api.arouter.add.IAddDeviceService
import com.hikvision.hikconnect.routertemp.api.model.saas.BindInstallerPageInfo
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.sdk.arouter.localmgt.LocalMgtService
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.AttendanceEmployeeAuthResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasOperationResp
import com.ys.devicemgr.DeviceManager

import io.reactivex.Observable

import io.reactivex.disposables.Disposable
import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.AttendanceEmployeeHolder
import unnamed.BatchShareDeviceManager
import unnamed.BindAccountHelper
import unnamed.CloudDeviceCache2
import unnamed.CloudDomainProvider
import unnamed.CloudServiceManager
import unnamed.CoBrandingManager
import unnamed.DeviceServiceTracker
import unnamed.DeviceSiteManager
import unnamed.DoubleLightApi
import unnamed.Logger
import unnamed.MainSchedulers
import unnamed.MsgApiListener
import unnamed.PreferenceKeys
import unnamed.RxSchedulers
import unnamed.SaasEnableManager
import unnamed.TrustRequestHelper
import unnamed.UserManager

/**
 * 融合对外ARouter实现类
 */
@Route(path = "/convergence/service")
class ConvergenceServiceImpl : ConvergenceService, OldConvergencePageService {
    override fun reloadConvergence() {
        CloudServiceManager.reload()
    }

    /**
     * Unlike reloadConvergence, this calls load with false and a no-op completion, so the caller
     * is never told when loading ends.
     */
    override fun refreshConvergence() {
        CloudServiceManager.load(false) {}
    }

    /**
     * Only writes true to the SaaS enable flag; it clears no cache and touches no other state.
     */
    override fun resetConvergence() {
        SaasEnableManager.setEnabled(true)
    }

    /**
     * The lock is taken on the shared list itself, so concurrent registrations cannot add the same
     * listener twice, as long as all other code touching endListeners synchronizes on the same
     * object. Duplicates are found with contains, which compares listeners by equals.
     */
    override fun registerCallback(listener: OldConvergencePageService.ConvergenceCallback) {
        synchronized(DeviceSiteManager.endListeners) {
            if (!DeviceSiteManager.endListeners.contains(listener)) {
                DeviceSiteManager.endListeners.add(listener)
            }
        }
    }

    /**
     * A new CloudServiceShellFragment is built on each call and nothing is cached, so the host
     * owns the instance and its lifecycle.
     */
    override fun getConvergenceFragment(): Fragment {
        return CloudServiceShellFragment()
    }

    /**
     * The context argument is not used. Both services are looked up through ARouter at call time,
     * so the add-device and message modules must be registered before init runs. Each call
     * registers a new HostingDeviceExtensionComponent and starts a message request with a new
     * MsgApiListener.
     */
    override fun init(context: Context?) {
        ARouter.getInstance().navigation(IAddDeviceService::class.java)
            .submitRequest(HostingDeviceExtensionComponent())
        ARouter.getInstance().navigation(IMsgApi::class.java)
            .requestServiceMessages(MsgApiListener())
    }

    /**
     * The answer comes from the co-branding state, not from the SaasEnableManager flag that
     * resetConvergence writes.
     */
    override fun isConvergenceEnabled(): Boolean {
        return CoBrandingManager.isBrandingEnabled()
    }

    override fun logoutConvergence() {
        DeviceSiteManager.tenantDataList
    }

    /**
     * Disposes every subscription held in CloudServiceManager's composite, then drops the
     * reference. A disposed CompositeDisposable disposes anything added to it later, so code that
     * subscribes afterwards needs a fresh composite rather than the old one.
     */
    override fun clearConvergenceCache() {
        CloudServiceManager.compositeDisposable?.dispose()
        CloudServiceManager.compositeDisposable = null
    }

    /**
     * Two paths, chosen by whether a bind-account response is cached: with one, the site-guide
     * step of the completion flow starts for the device's local record; without one, the
     * add-to-site guide page opens with the serial as an extra.
     */
    override fun openSiteGuide(activity: Activity, serial: String) {
        if (BindAccountHelper.bindAccountResponse != null) {
            val deviceInfoExt = DeviceManager.getDevice(serial).local()
            // With no local record for the serial, the user goes to the main page instead and the
            // guide does not start. The safe call means nothing happens if ActivityUtilsService is
            // not registered.
            if (deviceInfoExt == null) {
                ARouter.getInstance().navigation(ActivityUtilsService::class.java)?.goToMainPage(activity, true)
                return
            }
            CompleteProcessController.startProcess(
                CompleteProcessController.SimpleSetItem.SITE_GUIDE,
                activity,
                deviceInfoExt
            )
        } else {
            ARouter.getInstance().build("/convergence/AddDeviceToSiteGuide")
                .withString("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", serial)
                .navigation()
        }
    }

    /**
     * A null context is logged and ignored rather than thrown. Otherwise the URI is set as intent
     * data, where AuthLoginActivity reads it.
     */
    override fun openDeepLink(context: Context?, uri: Uri) {
        if (AppUtils.isNull(context)) {
            Logger.i(
                "AuthLoginActivity",
                "Start AuthLoginActivity failed, context is null"
            )
            return
        }
        val intent = Intent(context, AuthLoginActivity::class.java)
        intent.data = uri
        context!!.startActivity(intent)
    }

    /**
     * Returns whatever AttendanceEmployeeHolder currently holds; loadEmployeeAuth writes it only
     * after a successful, active-status reply.
     */
    override fun getEmployeeAuth(): AttendanceEmployeeAuthResp.AttendanceEmployee? {
        return AttendanceEmployeeHolder.attendanceEmployee
    }

    /**
     * A null context does nothing. The extra key must match the one DeviceServiceDetailActivity
     * reads, character for character.
     */
    override fun gotoServiceDetailActivity(context: Context?, serialNo: String) {
        context?.apply {
            val intent = Intent(context, DeviceServiceDetailActivity::class.java)
            intent.putExtra(
                "com.hikvision.hikconnectEXTRA_SERIAL_NO",
                serialNo
            )
            startActivity(intent)
        }
    }

    /**
     * Same null guard and data-URI hand-off as openDeepLink, but it starts BindAccountActivity.
     */
    override fun openWebLink(context: Context?, uri: Uri) {
        if (AppUtils.isNull(context)) {
            Logger.i(
                "BindAccountActivity",
                "Start AuthLoginActivity failed, context is null"
            )
            return
        }
        val intent = Intent(context, BindAccountActivity::class.java)
        intent.data = uri
        context!!.startActivity(intent)
    }

    /**
     * Clears the cached bind-account response. Afterwards openSiteGuide takes its router path and
     * getInstallerInfo returns null until a new response is stored.
     */
    override fun showConvergenceTips() {
        BindAccountHelper.bindAccountResponse = null
    }

    /**
     * Null when no branding is set.
     */
    override fun getUserAccount(): String? {
        return CoBrandingManager.currentBranding?.companyName
    }

    /**
     * All four values go into one intent. appKey and companyId may be null and are still put as
     * extras, so CtoBActiveTrustActivity must accept missing values.
     */
    override fun openBindInstaller(
        activity: Activity,
        installerPageInfo: BindInstallerPageInfo,
        email: String,
        appKey: String?,
        companyId: String?
    ) {
        activity.apply {
            val intent = Intent(this, CtoBActiveTrustActivity::class.java).apply {
                putExtra("com.hikvision.hikconnect.BIND_INSTALLER_INFO", installerPageInfo)
                putExtra("email", email)
                putExtra("appKey", appKey)
                putExtra("companyId", companyId)
            }
            startActivity(intent)
        }
    }

    /**
     * Looks up installer company details by email on the IO scheduler. Both the reply and any
     * error reach TrustRequestHelper on the main thread, and it invokes the four-argument
     * callback. Dispose the returned handle if the screen goes away first.
     */
    override fun queryInstallerInfo(
        installerEmail: String,
        callback: (BindInstallerPageInfo?, String?, String?, String?) -> Unit
    ): Disposable {
        return TrustRequestHelper.apiService
            .getEmailByInstallerId(GetEmailByInstallerIdReq(installerEmail))
            .asObservable()
            .subscribeOn(RxSchedulers.IO)
            .observeOn(MainSchedulers.mainThread())
            .subscribe(
                { TrustRequestHelper.onInstallerCompanyInfo(callback, it) },
                { TrustRequestHelper.onInstallerCompanyError(callback, it) }
            )
    }

    /**
     * Builds a display name from the stored employee. It returns an empty string when all three
     * parts are null or empty. Otherwise it joins the three parts with single spaces, with null
     * parts left empty and no trimming. Example: first "Ann", middle null, last "Lee" gives "Ann
     * Lee", with two spaces.
     */
    override fun getSiteId(): String {
        return AttendanceEmployeeHolder.attendanceEmployee.run {
            if (firstName.isNullOrEmpty() && middleName.isNullOrEmpty() && lastName.isNullOrEmpty()) {
                ""
            } else {
                "${firstName ?: ""} ${middleName ?: ""} ${lastName ?: ""}"
            }
        }
    }

    /**
     * The extras class loader is set so the parcelable SaasMessageInfo unmarshals with its own
     * class loader. The same message key is used by three screens, and the method chosen decides
     * which screen opens.
     */
    override fun showMessageInfo(context: Context?, msgInfo: SaasMessageInfo) {
        val intent = Intent(context, SaasEmployeeFaceDetailActivity::class.java).apply {
            setExtrasClassLoader(SaasMessageInfo::class.java.classLoader)
            putExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO", msgInfo)
        }
        context?.startActivity(intent)
    }

    /**
     * Same message extra as showMessageInfo, but it opens BatchShareChangedActivity.
     */
    override fun showMessageDetail(context: Context?, msgInfo: SaasMessageInfo) {
        val intent = Intent(context, BatchShareChangedActivity::class.java).apply {
            setExtrasClassLoader(SaasMessageInfo::class.java.classLoader)
            putExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO", msgInfo)
        }
        context?.startActivity(intent)
    }

    /**
     * Returns the co-branding logo path, which may be null.
     */
    override fun getSiteName(): String? {
        return CoBrandingManager.logoPath
    }

    /**
     * The listener is added to CloudDeviceCache2 and this class never removes it. It receives the
     * pair status with the total, offline and abnormal device counts.
     */
    override fun setStatusListener(callback: (pairStatus: Boolean?, totalCount: Int, offlineCount: Int, abnormalCount: Int) -> Unit) {
        CloudDeviceCache2.addStatusListener(callback)
    }

    /**
     * Same message extra as showMessageInfo, but it opens SaasMsgDetailActivity.
     */
    override fun openMessage(context: Context?, msgInfo: SaasMessageInfo) {
        val intent = Intent(context, SaasMsgDetailActivity::class.java).apply {
            setExtrasClassLoader(SaasMessageInfo::class.java.classLoader)
            putExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO", msgInfo)
        }
        context?.startActivity(intent)
    }

    /**
     * The context is not used. Navigation goes through the ARouter path, with the installer info
     * as a parcelable extra.
     */
    override fun openBindInstallerDetail(context: Context?, installerPageInfo: BindInstallerPageInfo) {
        ARouter.getInstance().build("/convergence/installer")
            .withParcelable("com.hikvision.hikconnect.BIND_INSTALLER_INFO", installerPageInfo)
            .navigation()
    }

    /**
     * Passes the system and invite names as two string extras to SaasAttendanceDetailActivity.
     */
    override fun openSiteList(context: Context?, systemName: String, inviteName: String) {
        val intent = Intent(context, SaasAttendanceDetailActivity::class.java).apply {
            setExtrasClassLoader(SaasMessageInfo::class.java.classLoader)
            putExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO_SYSTEM_NAME", systemName)
            putExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO_INVITE_NAME", inviteName)
        }
        context?.startActivity(intent)
    }

    /**
     * The user id is read from UserManager at call time, so this needs a logged-in user. The
     * bind-account reply or error reaches BindAccountHelper on the main thread together with the
     * optional function.
     */
    override fun requestSiteList(function: (() -> Unit)?): Disposable {
        val userId = UserManager.userInfo.userId
        return BindAccountHelper.convergenceApi.getBindAccount(userId)
            .asObservable()
            .subscribeOn(RxSchedulers.IO)
            .observeOn(MainSchedulers.mainThread())
            .subscribe(
                { BindAccountHelper.onBindResponse(function, it) },
                { BindAccountHelper.onBindError(function, it) }
            )
    }

    /**
     * Only reorders the arguments: operateShareDevices takes owner, share account, operation, then
     * devices.
     */
    override fun reportUserShareOperate(devices: List<String>, deviceOwner: String, shareAccount: String, operate: String) {
        BatchShareDeviceManager.operateShareDevices(deviceOwner, shareAccount, operate, devices)
    }

    override fun onLoginSuccess(context: Context) {
        // The timestamp is taken before the request is built, so both handlers receive the moment
        // the request was issued.
        val currentTimeMillis = System.currentTimeMillis()
        val userInfo = UserManager.userInfo
        val request = InstallerCompanyInfoReq(
            HCAccountBean(userInfo.email, userInfo.phone, userInfo.username),
            userInfo.userId
        )
        // The subscription is not returned, so the caller cannot cancel this request, and the
        // handlers keep the context until it completes.
        CoBrandingManager.convergenceApi.getInstallerCompanyInfo(request)
            .asObservable()
            .subscribeOn(RxSchedulers.IO)
            .observeOn(MainSchedulers.mainThread())
            .subscribe(
                { CoBrandingManager.onCompanyInfoLoaded(context, currentTimeMillis, it) },
                { CoBrandingManager.onCompanyInfoError(context, currentTimeMillis, it) }
            )
    }

    /**
     * Unlike getInstallerInfo, this always builds a BindInstallerPageInfo. With no cached response
     * every field is null, and the type is always 0. The context is not used.
     */
    override fun openConvergenceSetting(context: Context?) {
        ARouter.getInstance()
            .build("/convergence/installer")
            .withParcelable(
                "com.hikvision.hikconnect.BIND_INSTALLER_INFO",
                BindAccountHelper.bindAccountResponse.let { response ->
                    BindInstallerPageInfo(
                        response?.logo,
                        response?.companyName,
                        response?.desc,
                        response?.email,
                        response?.installerEmail,
                        response?.phone,
                        response?.address,
                        response?.webAddress,
                        0
                    )
                }
            ).navigation()
    }

    /**
     * Returns a cold Observable: the light model is fetched only on subscription, inside
     * fromCallable, and then mapped to an integer code. No scheduler is set, so the fetch runs on
     * the subscribing thread; callers should add subscribeOn for background work.
     */
    override fun observeSiteCount(deviceSerial: String): Observable<Int> {
        return ISAPIFactory.emitter()
            .create(DoubleLightApi::class.java)
            .run {
                Observable.fromCallable { DoubleLightAdjustPresenter.AbilityHelper.getLightModel(this, deviceSerial) }
                    .map(DoubleLightAdjustPresenter.AbilityHelper::resolveLightModeCode)
            }
    }

    override fun queryBindInstaller(
        context: Context,
        deviceSerial: String,
        callback: (code: String) -> Unit
    ) {
        Intent(context, DoubleLightAdjustActivity::class.java).apply {
            putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", deviceSerial)
            // The callback goes into a static field before the activity starts, so only the latest
            // caller's callback is kept and a second call replaces the first.
            DoubleLightAdjustActivity.statusListener = callback
            context.startActivity(this)
        }
    }

    /**
     * Dispatches on data.type. Type "1" forwards to local management without counting. Types "2",
     * "3", "4", "5" and "7" each pass the same per-id display-counter gate. Any other type does
     * nothing.
     */
    override fun openSiteDetailPage(activity: BaseActivity, data: SaasOperationResp.Data) {
        when (data.type) {
            "1" -> {
                //本地模式
                val localMgtService =
                    ARouter.getInstance().navigation(LocalMgtService::class.java)
                // If LocalMgtService is not registered, the safe call skips it silently.
                localMgtService?.openSaasOperationPage(activity, data)
            }
            "2" -> {
                //无图模式
                if (activity.let {
                        var result = false
                        // The popup shows only when displayCount parses as an Int greater than the
                        // stored count for data.id, with a missing count read as 0. Example:
                        // displayCount "3" with stored 2 stores 3 and shows; the next call finds
                        // 3, which is not greater, and skips. A null or non-numeric displayCount
                        // never shows.
                        data.displayCount?.toIntOrNull()?.let { displayCount ->
                            //当前已显示数量
                            val currDisplayCount =
                                AppPreferences.saasOperationDisplayCount.getValue(data.id)
                                    ?: 0
                            //当接口返回的显示数量大于当前已显示的数量
                            if (displayCount > currDisplayCount) {
                                // The counter is raised before the dialog is shown, so one display
                                // is used up even if showing fails.
                                AppPreferences.saasOperationDisplayCount
                                    .putValue(data.id, currDisplayCount + 1)
                                result = true
                            }
                        }
                        return@let result
                    }) {
                    // The dialog reads the operation from the serializable "KEY_OPERATION"
                    // argument; the tag is the FragmentManager name for the dialog.
                    SaasOperationNoPictureDialog().apply {
                        arguments = Bundle().apply {
                            putSerializable("KEY_OPERATION", data)
                        }
                        show(
                            activity.supportFragmentManager,
                            "SaasOperationNoPictureDialog"
                        )
                    }
                }
            }
            "3" -> {
                //单图模式
                if (activity.let {
                        var result = false
                        // Same gate as the no-picture case. The counter is keyed only by data.id,
                        // so the type does not matter.
                        data.displayCount?.toIntOrNull()?.let { displayCount ->
                            //当前已显示数量
                            val currDisplayCount =
                                AppPreferences.saasOperationDisplayCount.getValue(data.id)
                                    ?: 0
                            //当接口返回的显示数量大于当前已显示的数量
                            if (displayCount > currDisplayCount) {
                                AppPreferences.saasOperationDisplayCount
                                    .putValue(data.id, currDisplayCount + 1)
                                result = true
                            }
                        }
                        return@let result
                    }) {
                    SaasOperationSinglePictureDialog().apply {
                        arguments = Bundle().apply {
                            putSerializable("KEY_OPERATION", data)
                        }
                        show(
                            activity.supportFragmentManager,
                            "SaasOperationSinglePictureDialog"
                        )
                    }
                }
            }
            "4" -> {
                //按钮图模式
                if (activity.let {
                        var result = false
                        // Same counter gate; a display is counted even when the dialog later fails
                        // to appear.
                        data.displayCount?.toIntOrNull()?.let { displayCount ->
                            //当前已显示数量
                            val currDisplayCount =
                                AppPreferences.saasOperationDisplayCount.getValue(data.id)
                                    ?: 0
                            //当接口返回的显示数量大于当前已显示的数量
                            if (displayCount > currDisplayCount) {
                                AppPreferences.saasOperationDisplayCount
                                    .putValue(data.id, currDisplayCount + 1)
                                result = true
                            }
                        }
                        return@let result
                    }) {
                    SaasOperationBtnPictureDialog().apply {
                        arguments = Bundle().apply {
                            putSerializable("KEY_OPERATION", data)
                        }
                        show(
                            activity.supportFragmentManager,
                            "SaasOperationBtnPictureDialog"
                        )
                    }
                }
            }
            "5" -> {
                //webView模式
                if (activity.let {
                        var result = false
                        // Same counter gate. Here the counter is raised before the URL check, so a
                        // rejected URL still uses up one display.
                        data.displayCount?.toIntOrNull()?.let { displayCount ->
                            //当前已显示数量
                            val currDisplayCount =
                                AppPreferences.saasOperationDisplayCount.getValue(data.id)
                                    ?: 0
                            //当接口返回的显示数量大于当前已显示的数量
                            if (displayCount > currDisplayCount) {
                                AppPreferences.saasOperationDisplayCount
                                    .putValue(data.id, currDisplayCount + 1)
                                result = true
                            }
                        }
                        return@let result
                    }) {
                    val webUrl = data.entry.url
                    if (webUrl.isNotEmpty() && webUrl.run { startsWith("http") || startsWith("https") }) {
                        ARouter.getInstance()
                            .build("/main/common/web")
                            .withString("url", webUrl)
                            .withBoolean("cangoBack", true)
                            .navigation()
                    }
                }
            }
            "7" -> {
                //信用系统模式
                if (activity.let {
                        var result = false
                        // Same counter gate, followed by the credit-system dialog with the same
                        // argument key.
                        data.displayCount?.toIntOrNull()?.let { displayCount ->
                            //当前已显示数量
                            val currDisplayCount =
                                AppPreferences.saasOperationDisplayCount.getValue(data.id)
                                    ?: 0
                            //当接口返回的显示数量大于当前已显示的数量
                            if (displayCount > currDisplayCount) {
                                AppPreferences.saasOperationDisplayCount
                                    .putValue(data.id, currDisplayCount + 1)
                                result = true
                            }
                        }
                        return@let result
                    }) {
                    SaasOperationCreditSystemDialog().apply {
                        arguments = Bundle().apply {
                            putSerializable("KEY_OPERATION", data)
                        }
                        show(
                            activity.supportFragmentManager,
                            "SaasOperationCreditSystemDialog"
                        )
                    }
                }
            }
        }
    }

    override fun startTask(callBack: (Boolean) -> Unit): Disposable? {
        // Each boolean from DeviceServiceTracker's polling is passed on. The returned handle may
        // be null and is how the caller stops polling.
        return DeviceServiceTracker.pollTask { callBack(it) }
    }

    override fun shareDevices(
        devices: List<String>,
        deviceOwner: String,
        operate: String
    ) {
        // The share account is the login user's email, then the phone, then an empty string if
        // neither is present.
        BatchShareDeviceManager.operateShareDevices(
            deviceOwner,
            UserManager.loginUser?.email ?: UserManager.loginUser?.phone
            ?: "",
            operate,
            devices
        )
    }

    override fun loadThumbnail(qId: String, thumbType: Int): Observable<Bitmap>? {
        // May return null, so callers must check before subscribing.
        return DeviceServiceTracker.loadQrThumbnail(qId, thumbType)
    }

    override fun showConvergence() {
        // Only ever sets the preference to true; this class never writes false.
        PreferenceKeys.SupportConvergenceShowTab.value = true
    }

    override fun getInstallerInfo(type: Int): BindInstallerPageInfo? {
        // Null when no bind-account response is cached. The type argument is passed through as the
        // last field.
        return BindAccountHelper.bindAccountResponse?.run {
            BindInstallerPageInfo(
                logo,
                companyName,
                desc,
                email,
                installerEmail,
                phone,
                address,
                webAddress,
                type
            )
        }
    }

    override fun loadEmployeeAuth(callBack: (authEmployee: AttendanceEmployeeAuthResp.AttendanceEmployee) -> Unit) {
        // The callback fires only when the reply is non-null, errorCode is "0", data is non-empty
        // and its first entry has systemStatus 1. That entry is stored in AttendanceEmployeeHolder
        // before the callback runs. In every other case the callback never runs, so callers cannot
        // use it to end a loading state.
        CloudServiceManager.fetchEmployeeAuth { attendanceEmployeeAuthResp ->
            if (AppUtils.isNotNull(attendanceEmployeeAuthResp)) {
                attendanceEmployeeAuthResp!!.run {
                    //返回结果为success
                    if (errorCode == "0") {
                        //返回结果不为空
                        if (!data.isNullOrEmpty()) {
                            //员工状态为1
                            if (data!![0].systemStatus == 1) {
                                //记录员工信息
                                AttendanceEmployeeHolder.attendanceEmployee = data!![0]
                                callBack.invoke(data!![0])
                            }
                        }
                    }
                }
            }
        }
    }

    override fun openSiteSetting(context: Context?, qrCodeInfo: String, siteId: String) {
        // Passes the site id and QR code info as two string extras. With a null context nothing
        // starts.
        Intent(context, ShareSiteIdActivity::class.java).apply {
            putExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO_SITE_ID", siteId)
            putExtra("com.hikvision.hikconnect.EXTRA_QRCODE_SITE_ID", qrCodeInfo)
            context?.startActivity(this)
        }
    }

    override fun checkDeviceOwner(deviceSerial: String, callBack: (code: Boolean) -> Unit): Disposable? {
        //这两个域名下不查询租户状态，直接返回false
        if (CloudDomainProvider.getDomainId() == 314
                || CloudDomainProvider.getDomainId() == 244) {
            callBack.invoke(false)
            return null
        }
        // The request holds a single-element serial list. The reply and the serial reach
        // DeviceServiceTracker on the main thread, and it invokes the callback.
        val request = TenantStatusRequest().apply {
            deviceSerials = listOf(deviceSerial)
        }
        return DeviceServiceTracker.convergenceApi.getTenantStatus(request)
            .asObservable()
            .subscribeOn(RxSchedulers.IO)
            .observeOn(MainSchedulers.mainThread())
            .subscribe(
                { DeviceServiceTracker.onTenantStatusSuccess(callBack, deviceSerial, it) },
                { DeviceServiceTracker.onTenantStatusError(callBack, it) }
            )
    }

}
