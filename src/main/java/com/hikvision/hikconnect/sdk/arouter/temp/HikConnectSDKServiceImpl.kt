/*
 * Exposes app-wide values, per-device preferences, page navigation and request hooks to other
 * modules as an ARouter service. Nearly every method forwards one call to a shared singleton:
 * UserManager for the logged-in user, AppContext and AppPreferences for app values, PreferenceKeys
 * maps keyed by device serial for per-device values, and other ARouter services for opening pages.
 * Setters and getters share state only through these stores, so a value written by one method is
 * read back only by the method that uses the same store key. The response-type checks compare
 * class names against two fixed arrays. prepareProxyRequest rewrites a Retrofit call's OkHttp
 * request in place through reflection.
 */
package com.hikvision.hikconnect.sdk.arouter.temp

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.app.api.arouter.ApplicationService
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.routertemp.api.constant.Config
import com.hikvision.hikconnect.routertemp.api.model.CameraServiceData
import com.hikvision.hikconnect.routertemp.api.model.saas.BindInstallerPageInfo
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.EntranceGuardService
import com.hikvision.hikconnect.sdk.arouter.IHcCommonService
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.data.sharedpreference.EncryptType
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.main.MyActivityLifecycleCallbacks
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.restful.model.accountmgr.ResetPwdResp
import com.hikvision.hikconnect.sdk.restful.model.accountmgr.VerifySmsCodeResp
import com.hikvision.hikconnect.sdk.restful.model.other.GetImageCodeResp
import com.hikvision.hikconnect.sdk.restful.model.other.GetSmsCodeForResetPwdResp
import com.hikvision.hikconnect.sdk.util.DatabaseUtil
import com.ys.yslog.YsLog
import okhttp3.Headers
import okhttp3.Request
import retrofit2.Call
import retrofit2.Retrofit
import java.lang.reflect.Type
import unnamed.AppContext
import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.AuthRequired
import unnamed.BannerConfig
import unnamed.CloudDomainProvider
import unnamed.CommonHelpers
import unnamed.DeviceCacheCleaner
import unnamed.DeviceStringQuery
import unnamed.EventDispatcher
import unnamed.EventMessage
import unnamed.Launcher
import unnamed.LocalSiteInfoQuery
import unnamed.Logger2
import unnamed.LoginDataRequest
import unnamed.PreferenceKeys
import unnamed.PrimitivePreferenceKey
import unnamed.ProxyRequestHelper
import unnamed.PushAccountHolder
import unnamed.SessionRequest
import unnamed.SpMapCache
import unnamed.StringUtils2
import unnamed.TextCallbackLambda
import unnamed.UserManager

/**
 * ARouter registers this class under the path, so callers obtain it through ARouter navigation by
 * this path or by the service interface, not by constructing it.
 */
@Route(path = "/HikConnectSDK/service")
class HikConnectSDKServiceImpl : HikConnectSDKService {
    /**
     * Class list scanned by isValidUser. It holds the same four types as resetResponseTypes in a
     * different order, and order does not change either check.
     */
    val smsResponseTypes = arrayOf(
        VerifySmsCodeResp::class.java,
        GetSmsCodeForResetPwdResp::class.java,
        ResetPwdResp::class.java,
        GetImageCodeResp::class.java)

    /**
     * Class list scanned by isSessionValid.
     */
    val resetResponseTypes = arrayOf(
        VerifySmsCodeResp::class.java,
        ResetPwdResp::class.java,
        GetSmsCodeForResetPwdResp::class.java,
        GetImageCodeResp::class.java)

    /**
     * Nothing is prepared here; every other method reads its singletons at the moment it is
     * called.
     */
    override fun init(context: Context?) {

    }

    /**
     * Matches by fully qualified class name, not by an is-check, so only the exact listed classes
     * count and a subclass of one of them returns false.
     */
    override fun isSessionValid(resp: Any): Boolean {
        for (type in resetResponseTypes) {
            if (type.name == resp.javaClass.name) {
                return true
            }
        }
        return false
    }

    /**
     * Unlike the name checks above, this is an is-check, so subclasses of GetImageCodeResp also
     * return true.
     */
    override fun isExpired(resp: Any): Boolean {
        return resp is GetImageCodeResp
    }

    override fun isValidUser(resp: Any): Boolean {
        for (type in smsResponseTypes) {
            if (type.name == resp.javaClass.name) {
                return true
            }
        }
        return false
    }

    /**
     * Runs a SessionRequest Task on the request's own executor. The result reaches callback only
     * through SdkCallbackListener, which forwards it only when callback is a ResultCallback.
     */
    override fun setUser(callback: Any) {
        val request = SessionRequest()
        val listener = SdkCallbackListener(callback)
        request.mExecutor.execute(SessionRequest.Task(request, listener))
    }

    override fun storeUser(event: Any) {
        // The cast throws ClassCastException when event is not an EventMessage.
        EventDispatcher.instance.post(event as EventMessage)
    }

    override fun registerCallback(callBack: (String) -> Unit) {
        // When pushManager() returns null, no token is requested and callBack is never invoked.
        PushAccountHolder.instance.pushManager()?.getTokenAsync(TextCallbackLambda(callBack))
    }

    /**
     * Calls LoginDataRequest().remote() on the calling thread; a YSNetSDKException from it
     * propagates to the caller.
     */
    @Throws(YSNetSDKException::class)
    override fun clearCache() {
        LoginDataRequest().remote()
    }

    override fun requestSessionSync(): Any? {
        // Calls SessionRequest().remote() on the calling thread, unlike setUser, which goes
        // through the request's executor.
        return SessionRequest().remote()
    }

    override fun getCurrentSession(): Any {
        return Launcher.getInstance().netSDKInstance
    }

    override fun getCurrentUser(): Any {
        return Launcher.getInstance().casClientSDKInstance
    }

    override fun getToken(): String {
        return AppContext.getInstance().getServAddr(false)
    }

    override fun getUserId(): String? {
        // The getters that read UserManager.currentUser() through ?. return null whenever it
        // returns null.
        return UserManager.currentUser()?.fullLoginAccount
    }

    override fun getRefreshToken(): String? {
        return UserManager.currentUser()?.userId
    }

    override fun getSessionId(): String? {
        return UserManager.sessionId()
    }

    override fun getAccessToken(): String? {
        return AppPreferences.appUuid.get()
    }

    override fun getAccountName(): String? {
        return UserManager.accountName()
    }

    override fun getAppName(): String {
        // Unset preference falls back to an empty string, so this never returns null.
        return AppPreferences.newAlbumFolderPath.get() ?: ""
    }

    override fun getAppVersion(): String? {
        return UserManager.currentUser()?.username
    }

    override fun getVersionName(): String? {
        return AppPreferences.userId.get()
    }

    override fun getVersionCode(): Int {
        // Returns -1 when clientNo holds no value.
        return AppPreferences.clientNo.get() ?: -1
    }

    override fun getDeviceSerial(): String? {
        return UserManager.currentUser()?.phone
    }

    override fun getDeviceId(): String? {
        return UserManager.currentUser()?.username
    }

    override fun getPhoneNumber(): String? {
        return UserManager.currentUser()?.email
    }

    override fun isLogin(): Boolean {
        return UserManager.isLoggedIn()
    }

    override fun isOnline(): Boolean {
        return UserManager.isOnline()
    }

    override fun isTrialAccount(): Boolean {
        // Returns false when the preference is unset.
        return AppPreferences.saveMessageImageFirstTime.get() ?: false
    }

    override fun getCountryCode(): String {
        // Three-way choice: the first literal when ApplicationService reports the product name
        // tested here, the second outside the China region, the third inside it. The product check
        // runs first, so it wins even when Config.isChinaRegion is true.
        return if (ARouter.getInstance().navigation(ApplicationService::class.java).getProductName() == "HikConnect2022") "googlePlay" else if (!Config.isChinaRegion) "unkown" else "hikvision"
    }

    override fun getLoginCount(): Int? {
        return AppPreferences.loginMode.get()
    }

    override fun getServerUrl(): String? {
        return PushAccountHolder.instance.pushServerUrl()
    }

    override fun getAppType(): Int {
        // Returns -1 when appType holds no value.
        return AppPreferences.appType.get() ?: -1
    }

    override fun getAppKey(): String {
        return AppContext.CUSTOM_SERVER_URL
    }

    override fun isPrivacyAccepted(): Boolean {
        return AppContext.getInstance().isPrivacySettingEnabled
    }

    override fun isPad(): Boolean {
        return AppPreferences.padVersion.get() ?: false
    }

    override fun isLoggingEnabled(): Boolean {
        return AppContext.getInstance().loggingEnabled
    }

    override fun isKeyPresent(deviceSerial: String): Boolean {
        val info = LocalSiteInfoQuery(deviceSerial).local()
        // True only when local site info exists and trustStatus or groupPushStatus equals 1; the
        // !! is reached only after AppUtils.isNotNull passes.
        return AppUtils.isNotNull(info) &&
                (info!!.trustStatus == 1 || info.groupPushStatus == 1)
    }

    override fun hasPermission(deviceSerial: String): Boolean {
        // Reads the same DeviceStringQuery as isFeatureEnabled and returns its exact opposite: a
        // non-empty local string makes this true and isFeatureEnabled false.
        return !TextUtils.isEmpty(DeviceStringQuery(deviceSerial).local())
    }

    override fun getAreaId(): Int {
        return CloudDomainProvider.getAreaId()
    }

    override fun isSpecialAreaId(): Boolean {
        // True only for the two listed ids; getAreaId may be called twice.
        return CloudDomainProvider.getAreaId() == 314 || CloudDomainProvider.getAreaId() == 244
    }

    override fun isUpgradeRequired(): Boolean {
        return BannerConfig.AUTO_UPDATE_DOWNLOAD.get()
    }

    override fun setPushEnabled(pushEnabled: Boolean) {
        // Writes the same preference that isTrialAccount reads, so setPushEnabled(true) makes
        // isTrialAccount() return true.
        AppPreferences.saveMessageImageFirstTime.set(pushEnabled)
    }

    override fun setLoggingEnabled(loggingEnabled: Boolean) {
        AppPreferences.systemMsgEnable.set(loggingEnabled)
    }

    override fun setOfflineMode(offlineMode: Boolean) {
        AppPreferences.hasOutsideAlarmlogInfo.set(offlineMode)
    }

    override fun setLoginRequired(context: Context, loginRequired: Boolean) {
        // loginRequired is passed on as the debug-mode flag of ActivityUtilsService.
        ARouter.getInstance().navigation(ActivityUtilsService::class.java).setDebugMode(context, loginRequired)
    }

    override fun isDebugMode(): Boolean {
        return BannerConfig.ZERO_CHANNEL_OPEN.get()
    }

    override fun isFeatureEnabled(deviceSerial: String): Boolean {
        // Also true when the query returns null, since TextUtils.isEmpty treats null as empty.
        return TextUtils.isEmpty(DeviceStringQuery(deviceSerial).local())
    }

    override fun reportEvent(
        context: Context,
        cameraID: String,
        deviceId: String,
        channelType: Long,
        filePath: String,
        thumbnailFilePath: String,
        operationType: Int
    ) {
        DatabaseUtil.insertFileInfo(context, cameraID, deviceId, channelType, filePath, thumbnailFilePath, operationType)
    }

    override fun showAlert(context: Context, deviceSerial: String, `val`: Int) {
        ARouter.getInstance().navigation(LivePlayService::class.java).gotoDevicePreview(context, deviceSerial, `val`)
    }

    override fun showMessage(errorCode: Int, errorMessage: String?) {
        YsLog.log(AppBtnEvent(errorCode, errorMessage))
    }

    override fun openWebView(activity: Activity, deviceId: String) {
        ARouter.getInstance().navigation(IHcCommonService::class.java).requestWebUrlRouter(activity, deviceId)
    }

    override fun openUrl(path: String) {
        // Only stores path in preferences; nothing is opened here.
        AppPreferences.pirCamVideoPath.set(path)
    }

    override fun openUserProfile(context: Context, deviceInfoEx: Any) {
        // The cast throws ClassCastException when deviceInfoEx is not a DeviceInfoEx.
        ARouter.getInstance().navigation(EntranceGuardService::class.java).openDoorSetting(context, deviceInfoEx as DeviceInfoEx)
    }

    override fun openBindInstaller(context: Context?, installerPageInfo: BindInstallerPageInfo) {
        // The !! throws NullPointerException when context is null.
        ARouter.getInstance().navigation(OldConvergencePageService::class.java).openBindInstallerDetail(context!!, installerPageInfo)
    }

    override fun openPage(context: Context?, deviceSerial: String, channelNum: Int, layoutMode: Int, sessionToken: Boolean) {
        // The !! throws NullPointerException when context is null.
        ARouter.getInstance().navigation(LivePlayService::class.java).startLiveSupport(context!!, deviceSerial, channelNum, layoutMode, sessionToken)
    }

    override fun isFirstLaunch(): Boolean {
        // The result is cached in AppContext, so Build.MODEL is examined only while the flag is
        // still -1. Later calls just compare the stored flag with 1.
        val appContext = AppContext.getInstance()
        // -1 表示尚未判断过机型
        if (appContext.huaweiPhoneFlag == -1) {
            val model = Build.MODEL
            Logger2.d("LocalInfo", "MODEL:$model")
            // A null or empty model, or one without the tested prefix, stores 0. The prefix match
            // is case-sensitive.
            if (!TextUtils.isEmpty(model) && model.startsWith("HUAWEI")) {
                appContext.huaweiPhoneFlag = 1
                Logger2.d("LocalInfo", "isHuaweiPhone")
            } else {
                appContext.huaweiPhoneFlag = 0
            }
        }
        return appContext.huaweiPhoneFlag == 1
    }

    override fun buildUrl(isFixed: Boolean, apiv3: Boolean): String {
        // Throws NullPointerException when AppContext has no instance. apiv3 does not affect the
        // result, and ServerAddressManager always gets true as its second argument.
        if (AppContext.getInstance() == null) {
            throw NullPointerException()
        }
        return ServerAddressManager.getServAddr(isFixed, true)
    }

    override fun buildHeader(headerType: Boolean): String {
        // Same as buildUrl(headerType, false), so it returns a server address and shares
        // buildUrl's null check.
        return buildUrl(headerType, false)
    }

    override fun resolveString(deviceSerial: String): String? {
        // Per-device strings are kept in PreferenceKeys maps keyed by serial, and each pair of
        // methods shares one key. safeModePassword goes through saveSetting and resolveString,
        // deviceLoginIp through saveStringValue and getLocalPath, deviceLoginPassword through
        // saveProperty and getRegionName, deviceLoginName through saveCredential and
        // getStringValue, and deviceVerifyCode through saveSecureString and getSubDomain.
        return PreferenceKeys.safeModePassword.getValue(deviceSerial)
    }

    override fun saveStringValue(deviceSerial: String, value: String?) {
        PreferenceKeys.deviceLoginIp.putValue(deviceSerial, value)
    }

    override fun saveProperty(deviceSerial: String, value: String?) {
        PreferenceKeys.deviceLoginPassword.putValue(deviceSerial, value)
    }

    override fun saveSetting(deviceSerial: String, value: String?) {
        PreferenceKeys.safeModePassword.putValue(deviceSerial, value)
    }

    override fun putLongValue(key: String, value: Long) {
        // Numeric pairs: lastSetBitRateTime goes through putLongValue and getLongValue,
        // userVideoQualityConfig through setStoredInt and getDeviceType, devicePtzSpeed through
        // putIntValue and getIntegerValue, and deviceLoginPort through setIntegerValue and
        // getStoredInteger.
        PreferenceKeys.lastSetBitRateTime.putValue(key, value)
    }

    override fun saveCredential(deviceSerial: String, value: String?) {
        PreferenceKeys.deviceLoginName.putValue(deviceSerial, value)
    }

    override fun getStringValue(deviceSerial: String): String? {
        return PreferenceKeys.deviceLoginName.getValue(deviceSerial)
    }

    override fun setIntegerValue(deviceSerial: String, value: Int?) {
        PreferenceKeys.deviceLoginPort.putValue(deviceSerial, value)
    }

    override fun getStoredInteger(deviceSerial: String): Int? {
        return PreferenceKeys.deviceLoginPort.getValue(deviceSerial)
    }

    override fun setStoredInt(key: String, value: Int) {
        PreferenceKeys.userVideoQualityConfig.putValue(key, value)
    }

    override fun putIntValue(deviceSerial: String, value: Int) {
        PreferenceKeys.devicePtzSpeed.putValue(deviceSerial, value)
    }

    override fun getLongValue(key: String): Long? {
        return PreferenceKeys.lastSetBitRateTime.getValue(key)
    }

    override fun getIntegerValue(deviceSerial: String): Int? {
        return PreferenceKeys.devicePtzSpeed.getValue(deviceSerial)
    }

    override fun saveSecureString(deviceSerial: String, value: String?) {
        PreferenceKeys.deviceVerifyCode.putValue(deviceSerial, value)
    }

    override fun getConfigValue(casIp: String): String? {
        return StringUtils2.convertAddress(casIp, false, 2)
    }

    override fun getRegionName(deviceSerial: String): String? {
        return PreferenceKeys.deviceLoginPassword.getValue(deviceSerial)
    }

    override fun getSubDomain(deviceSerial: String): String? {
        return PreferenceKeys.deviceVerifyCode.getValue(deviceSerial)
    }

    override fun getDomain(): String {
        return AppContext.getInstance().domain
    }

    override fun getRememberMe(): Boolean? {
        return PreferenceKeys.fingerprintsEnabled.get()
    }

    override fun getIntValue(key: String): Int? {
        return PreferenceKeys.preVideoLevel.getValue(key)
    }

    override fun getLocalPath(deviceSerial: String): String? {
        return PreferenceKeys.deviceLoginIp.getValue(deviceSerial)
    }

    override fun <T> getStoredObject(spKey: String, id: String, type: Type): T {
        // Builds an unencrypted SpMapCache for spKey on every call and reads entry id. The cast to
        // T is unchecked, so a stored value of another type fails only where the caller uses it.
        return SpMapCache.createLocal<String, T>(spKey, EncryptType.NO_ENCRYPT, type).getValue(id) as T
    }

    override fun <T> getObject(spKey: String, type: Type?, defaultValue: T): T {
        // Reads one value for spKey from the default store of PrimitivePreferenceKey; the cast to
        // T is unchecked.
        return PrimitivePreferenceKey.of(PrimitivePreferenceKey.DEFAULT_STORE, spKey, type, defaultValue).get() as T
    }

    /**
     * getCacheValue and getPreference only delegate to getObject, so all three read the same keys.
     */
    override fun <T> getCacheValue(spKey: String, type: Type?, defaultValue: T): T = getObject(spKey, type, defaultValue)

    override fun <T> getPreference(spKey: String, type: Type?, defaultValue: T): T = getObject(spKey, type, defaultValue)

    override fun getDeviceType(key: String): Int? {
        return PreferenceKeys.userVideoQualityConfig.getValue(key)
    }

    override fun getCachedFlag(): Boolean? {
        return AppPreferences.ringLiveplayIntoBackground.get()
    }

    override fun <T> saveObjectWithType(spKey: String, id: String, value: T, type: Type) {
        // Counterpart of getStoredObject: the same unencrypted map for spKey, written at id. Both
        // calls need the same type for the value to read back.
        SpMapCache.createLocal<String, T>(spKey, EncryptType.NO_ENCRYPT, type).putValue(id, value)
    }

    override fun <T> putObject(spKey: String, type: Type?, value: T) {
        // Counterpart of getObject in the same default store. The key is built with a null default
        // because only set is called on it.
        PrimitivePreferenceKey.of(PrimitivePreferenceKey.DEFAULT_STORE, spKey, type, null).set(value)
    }

    override fun removeValue(deviceSerial: String) {
        DeviceCacheCleaner(deviceSerial).local()
    }

    override fun getHardwareCode(): String {
        return AppContext.getInstance().hardwareCode
    }

    override fun getLocale(): String {
        return AppContext.getInstance().externalStorageCachePath
    }

    override fun getCameraList(deviceSerial: String): ArrayList<CameraServiceData>? {
        // Returns null both when no local device matches the serial and when it has no cameras, so
        // callers never receive an empty list.
        val deviceInfo = CommonHelpers.getLocalDeviceById(deviceSerial, "deviceSerial", deviceSerial) as DeviceInfoExt?
            ?: return null
        val cameraList = deviceInfo.getCameraInfoExts()
        if (cameraList == null || cameraList.isEmpty()) {
            return null
        }
        val result = ArrayList<CameraServiceData>()
        // One CameraServiceData per camera, in the order getCameraInfoExts returns them.
        for (cameraInfoExt in cameraList) {
            val channelNo = cameraInfoExt.cameraInfo.channelNo
            val cameraName = cameraInfoExt.cameraInfo.cameraName
            result.add(CameraServiceData(channelNo, cameraName))
        }
        return result
    }

    override fun isAppForeground(context: Context): Boolean {
        // Foreground here means the activity count kept by MyActivityLifecycleCallbacks is above
        // zero.
        return MyActivityLifecycleCallbacks.activityCount > 0
    }

    override fun getNetworkType(): String {
        return NetworkManager.getInstance().getCurrentNetwork().type.toString()
    }

    /**
     * Changes call.request() in place when the annotations include AuthRequired and the URL
     * contains /customer/proxy. It inserts ProxyRequestHelper.proxyPath after the proxy segment
     * and appends user headers, overwriting Request's url and headers fields through Field objects
     * cached in ProxyRequestHelper. Every other call only logs an event.
     */
    override fun <T> prepareProxyRequest(call: Call<T>, annotation: Array<Annotation>, retrofit: Retrofit) {
        val url = call.request().url()
        try {
            var isProxyApi = false
            // Scans every annotation without stopping early; one AuthRequired anywhere marks the
            // call.
            for (item in annotation) {
                if (item is AuthRequired) {
                    isProxyApi = true
                }
            }
            if (isProxyApi && url.toString().contains("/customer/proxy")) {
                // An empty proxyPath skips the URL rewrite, but the user headers are still added
                // below.
                if (ProxyRequestHelper.proxyPath.length > 0) {
                    // 在 proxy 路径段之后插入代理路径
                    val segments = ArrayList(url.pathSegments())
                    // The size is taken before the insert, so the loop below removes exactly the
                    // original segments.
                    val size = segments.size
                    // Example: segments [api, customer, proxy, list] give index 3, and the insert
                    // yields [api, customer, proxy, P, list]. If no segment equals proxy exactly,
                    // indexOf returns -1, index becomes 0, and P is prepended.
                    val index = segments.indexOf("proxy") + 1
                    if (segments.size >= index) {
                        segments.add(index, ProxyRequestHelper.proxyPath)
                    }
                    val urlBuilder = url.newBuilder()
                    for (i in 0 until size) {
                        // Removing index 0 once per original segment empties the path before the
                        // joined list is added back in one call.
                        urlBuilder.removePathSegment(0)
                    }
                    urlBuilder.addPathSegments(segments.joinToString("/"))
                    // The Field lookup runs only while the cached value is null, so later calls
                    // reuse it.
                    if (ProxyRequestHelper.urlField == null) {
                        ProxyRequestHelper.urlField = Request::class.java.getDeclaredField("url")
                    }
                    // 通过反射替换请求的 url
                    val urlAccessible = ProxyRequestHelper.urlField?.isAccessible ?: false
                    ProxyRequestHelper.urlField?.isAccessible = true
                    ProxyRequestHelper.urlField?.set(call.request(), urlBuilder.build())
                    // Restores the accessibility read before the write, so the shared cached Field
                    // keeps its earlier flag.
                    ProxyRequestHelper.urlField?.isAccessible = urlAccessible
                }
                val userInfo = UserManager.currentUser()
                // With no current user, an event is logged and the header step is skipped; the URL
                // rewrite above stays applied.
                if (userInfo == null) {
                    YsLog.log(AppBtnEvent(170068))
                }
                if (userInfo != null) {
                    if (ProxyRequestHelper.headersField == null) {
                        ProxyRequestHelper.headersField = Request::class.java.getDeclaredField("headers")
                    }
                    val headersBuilder = Headers.Builder()
                    // Existing headers are copied first and add appends, so the three user headers
                    // are added alongside any same-named ones, not in place of them.
                    headersBuilder.addAll(call.request().headers())
                    // A null email or phone becomes an empty header value.
                    headersBuilder.add("email", userInfo.email ?: "")
                    headersBuilder.add("phone", userInfo.phone ?: "")
                    headersBuilder.add("userName", userInfo.username)
                    if (ProxyRequestHelper.headersField == null) {
                        YsLog.log(AppBtnEvent(170069))
                    }
                    // 通过反射替换请求头
                    val headersAccessible = ProxyRequestHelper.headersField?.isAccessible ?: false
                    ProxyRequestHelper.headersField?.isAccessible = true
                    ProxyRequestHelper.headersField?.set(call.request(), headersBuilder.build())
                    ProxyRequestHelper.headersField?.isAccessible = headersAccessible
                }
            } else {
                YsLog.log(AppBtnEvent(170067))
            }
        } catch (e: Exception) {
            // Any exception, including reflection failures, ends here. The method returns
            // normally, and changes already written to the request stay in place.
            YsLog.log(AppBtnEvent(170070, e.message))
        }
    }

}
