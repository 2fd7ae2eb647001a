/*
 * Manages the account session: password login, login from stored credentials, session refresh and
 * logout. Each of these updates UserManager, AppPreferences and in-memory caches, then reports
 * through LoginEventDispatcher. login and loginWithStoredCredentials go through loginWithCallback,
 * which wraps progressLogin and reports failures before rethrowing them. A successful login and a
 * successful refresh both end in runPostLoginTasks. refreshSession lets only one thread call the
 * server at a time, using the companion's refreshLock and refreshing flag, and every owner exit
 * has to pass through notifyRefreshDone. When a refresh cannot go on, it calls logout with the
 * account cleared.
 */
package unnamed

import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSCountryAbilityRequest
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.msg.api.IMsgApi
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.bean.RefreshRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.sdk.eventbus.RefreshSessionExpireEvent
import com.hikvision.hikconnect.sdk.eventbus.UpdateGrayConfigEvent
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.areaSupport.IAreaSupportAbilityBiz
import com.hikvision.hikconnect.sdk.pre.http.api.CloudApiEx
import com.hikvision.hikconnect.sdk.pre.http.api.UserApi
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfig
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.util.DatabaseUtil
import com.hikvision.hikconnect.utils.JsonUtils
import com.hikvision.hikconnect.utils.MD5Util
import com.hikvision.hikconnect.utils.ThreadManager
import com.ys.devicemgr.DeviceManager
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataSource
import com.ys.ezdatasource.BaseRepository
import com.ys.ezdatasource.From
import com.ys.ezdatasource.db.DbManager
import com.ys.yslog.YsLog

import io.reactivex.Observable

import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * Subclasses can override login, loginWithStoredCredentials and refreshSession; logout,
 * progressLogin and runPostLoginTasks are final.
 */
open class LoginDataSource(repository: BaseRepository) : BaseDataSource(repository) {

    /**
     * Built from the default Retrofit instance. progressLogin swaps in a separately built UserApi
     * only for the open-API path with a guest domain. refreshSession and the server logout always
     * use this one.
     */
    var userApi: UserApi = RetrofitFactory.getRetrofit().create(UserApi::class.java)

    /**
     * Gives the credentials, app uuid/timestamp, loggingOut flag and push/download settings that
     * the login, refresh and logout paths read and write.
     */
    @JvmField
    var sessionStore: AppContext = AppContext.instance

    /**
     * Tears the session down in a fixed order. It sets loggingOut, stops push, and disables push
     * when clearAccount is set. It then wipes the database, thread pools, messages and device
     * polling, and clears device info and in-memory caches in every case. It tells the server only
     * when clearAccount and notifyServer are both set, then sends the logout or exit-app callback.
     * refreshSession calls this with (true, false), so a failed refresh never makes a second
     * server call.
     */
    @Throws(YSNetSDKException::class)
    fun logout(context: Context, clearAccount: Boolean, notifyServer: Boolean) {
        Logger2.logDebug("k79", "logout")

        // Stays true until the flag is reset near the end of this method.
        sessionStore.loggingOut = true

        var deviceInfoExt: DeviceInfoExt? = null
        // The first device whose model is DeviceModel.PYRONIX decides whether a push unregister is
        // started. Other models never trigger it.
        val deviceList = DeviceManager.getDevice()
        for (ext in deviceList) {
            if (ext.getDeviceModel() === DeviceModel.PYRONIX) {
                deviceInfoExt = ext
                break
            }
        }
        if (deviceInfoExt != null) {
            PushRegistrar.registering = false
            val token = PushAccountHolder.account.getToken()
            // An empty push token means there is nothing to unregister, so no executor is created.
            if (!TextUtils.isEmpty(token)) {
                //停掉上一次可能未结束的unregister，开始新的unregister
                PushRegistrar.stopRetryExecutor()
                val applicationContext = context.applicationContext
                val androidId = Settings.System.getString(
                    applicationContext.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                // A fresh single-thread scheduler is made after the previous one is stopped, and
                // retryCount is reset to 0. unregisterWithRetry then runs at once and every 5
                // seconds after that, until something stops the executor.
                PushRegistrar.retryExecutor = Executors.newScheduledThreadPool(1)
                PushRegistrar.retryCount.set(0)
                PushRegistrar.retryExecutor!!.scheduleWithFixedDelay({
                    PushRegistrar.unregisterWithRetry(
                        token,
                        androidId
                    )
                }, 0, 5, TimeUnit.SECONDS)
            }
        }

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()

        Logger2.logDebug("LoginCtrl", "unregisterPushAccount")
        // Runs whether or not the account is cleared, so an exit without clearAccount also
        // disables push.
        PushAccountHolder.account.setPushEnabled(false)

        val start = System.currentTimeMillis()

        val elapsed = System.currentTimeMillis()

        // Only a full account clear wipes the database and stops the thread pools; an exit with
        // clearAccount false skips this whole block.
        if (clearAccount) {
            // 清除数据库
            DatabaseUtil.clearDatabase(context)

            //停止loginThread
            val loginController = LoginController.getInstance()
            Logger2.logDebug("LoginCtrl", "clearTaskWhenLogin")
            // Stops and drops the old login pool proxy, then always installs a new pool from
            // ThreadManager. This means loginThreadPool is non-null after logout even if it was
            // null before.
            if (loginController.loginThreadPool != null) {
                if (ThreadManager.loginPoolProxy != null) {
                    ThreadManager.loginPoolProxy!!.stop()
                    ThreadManager.loginPoolProxy = null
                }
                loginController.loginThreadPool = null
            }
            // Re-created here so that a later login has a pool to run on.
            loginController.loginThreadPool = ThreadManager.getLoginThreadPool()

            //清空用户信息
            AppPreferences.loginPassword.set("")

            Logger2.logDebug("k79", "ThreadManager.stopAll")
            // Each proxy is stopped only when it exists. The proxies are stopped but not set to
            // null here, unlike the login proxy above.
            if (ThreadManager.threadPoolOwnProxy != null) {
                ThreadManager.threadPoolOwnProxy!!.stop()
            }
            if (ThreadManager.threadPoolHttpProxy != null) {
                ThreadManager.threadPoolHttpProxy!!.stop()
            }
            if (ThreadManager.threadPoolCommonProxy != null) {
                ThreadManager.threadPoolCommonProxy!!.stop()
            }
            if (ThreadManager.threadPoolCacheProxy != null) {
                ThreadManager.threadPoolCacheProxy!!.stop()
            }

            Logger2.logDebug("k79", "Utils.clearData")

            // The `!!` makes logout throw if no IMsgApi implementation is registered with ARouter.
            ARouter.getInstance().navigation(IMsgApi::class.java)!!
                .clearAllMessages()

            //清除设备列表轮询
            Logger2.logDebug("k79", "stop DeviceListLoader")
            DeviceManager.getListLoader().stop()

            // The message center and convergence tips are shown only after AppManager is cleared.
            AppManager.getInstance().clear()
            ARouter.getInstance().navigation(IMsgApi::class.java)!!
                .showMessageCenter()
            ARouter.getInstance()
                .navigation<OldConvergencePageService>(
                    OldConvergencePageService::class.java
                ).showConvergenceTips()
            // Channel clearing runs on the io scheduler, so logout returns before it finishes.
            // VoicePushManager receives either the result or the error.
            Observable.fromCallable { VoicePushManager.clearNotificationChannels(context) }
                .subscribeOn(BackgroundSchedulers.io)
                .subscribe(
                    { result -> VoicePushManager.onLogoutOk(result) },
                    { throwable -> VoicePushManager.onLogoutError(throwable) })

        }

        // 清除登录保存设备信息
        val loginController = LoginController.getInstance()
        Logger2.logDebug("LoginCtrl", "clearDevSaveInfo")
        // Unless keepDeviceInfo is set, removes the per-user device files. For username user1
        // these are "user1_devinfo" and "user1_devinfosafemode". It also drops the stored verify
        // code and safe-mode password. If there is no user info or the username is empty, nothing
        // is removed.
        if (!loginController.settings.keepDeviceInfo) {
            val info = UserManager.findUserInfo()
            if (info != null && !TextUtils.isEmpty(info.username)) {
                context.getSharedPreferences(info.username + "_devinfo", 0).edit().clear().commit()
                context.getSharedPreferences(info.username + "_devinfosafemode", 0).edit().clear().commit()
                PreferenceKeys.deviceVerifyCode.set(null)
                PreferenceKeys.safeModePassword.set(null)
            }
        }

        // 清除数据库缓存
        DbManager.clearCache()
        // 清除内存缓存
        CameraInfoExt.clearCache()
        // These caches are cleared on every logout, with or without clearAccount, so no device
        // data from the old session stays in memory.
        DeviceInfoExt.clearCache()
        DeviceManager.clear()

        BannerConfig.bannerList.set(null)
        BannerConfig.introductionList.set(null)

        // Both login mode and message push are reset for every logout. lastLoginMode is reset only
        // when the account is cleared.
        AppPreferences.loginMode.set(0)

        AppPreferences.messagePush.set(false)

        if (clearAccount) {
            // The session id has to be read here, before clearUser below wipes it. Without a
            // session id, no server logout request is sent.
            if (notifyServer && !TextUtils.isEmpty(UserManager.getSessionId())) {
                // 通知服务器清除用户token
                try {
                    // Runs synchronously on the calling thread. A YSNetSDKException is printed and
                    // ignored, so local cleanup goes on even if the server call fails.
                    userApi.logout().execute()
                } catch (e: YSNetSDKException) {
                    e.printStackTrace()
                }
            }
            AppPreferences.lastLoginMode.set(0)
            UserManager.clearUser()
            AppPreferences.accountSmsToken.set("")

            YsLog.logout()

            // Listeners receive notifyServer through LoginEvent2, and onLogout is called after the
            // user has already been cleared.
            EventBus.getDefault().post(LoginEvent2(notifyServer))
            LoginEventDispatcher.listener.onLogout()
        } else {
            // When the account is kept, only the exit-app callback fires; no LoginEvent2 is
            // posted.
            LoginEventDispatcher.listener.onExitApp()
        }

        // Reset after the listener callbacks, so those callbacks still see loggingOut as true.
        sessionStore.loggingOut = false

        AppPreferences.officialUserDialogShown.set(true)

        if (notifyServer) {
            System.currentTimeMillis()
        }

        // 切换账号的时候需要恢复默认值
        AppPreferences.hasFlowPkgPermission.set(false)
        // These per-account permission flags and the SaaS operation data go back to defaults, so
        // the next account does not inherit them.
        AppPreferences.hasTempInfoCollectionPermission.set(false)
        AppPreferences.faceRecognitionSupported.set(false)
        AppPreferences.hasAttendancePermission.set(false)
        AppPreferences.countryTemperatureThreshold.set("")
        SaasOperationManager.operationData = null
    }

    /**
     * Starts background work after a session is established: unbind check, cloud service switch,
     * gray configs, device-config web packs, country abilities and unbind support. Each task runs
     * asynchronously and this method returns at once. progressLogin passes false; a successful
     * refreshSession passes true, which also syncs device capabilities.
     */
    fun runPostLoginTasks(shouldSyncDeviceCaps: Boolean) {
        if (shouldSyncDeviceCaps) {
            DeviceCapsTask().asyncRemote(null)
        }
        // Started on every call, unlike the device capability sync above.
        UnbindCheckTask(false).asyncRemote(null)
        // Whether the account's cloud storage service is on, which cloud playback asks first.
        CloudServiceHelper.disposable = RetrofitFactory.getRetrofit().create(CloudApiEx::class.java).getCloudServiceSwitch()
            .asObservable().subscribeOn(BackgroundSchedulers.io)
            .subscribe({ CloudServiceHelper.onCloudSwitchResult(it) }, { CloudServiceHelper.onCloudSwitchResult(null) })
        // The account's gray configs, each kept by its type, then the home list is told; the consent's is the
        // launch's own (LoadingPresenter).
        GrayConfigRequest(GrayConfigType.values().filter { it != GrayConfigType.HC_DCLOG_REQUIRES_USER_CONSENT }.toTypedArray())
            .asyncRemote(object : AsyncListener<List<GrayConfig>, YSNetSDKException>() {
                override fun onResult(result: List<GrayConfig>?, from: From?) {
                    // Each returned config goes to the first enum entry whose key matches. Keys
                    // with no matching entry are skipped, and a null result only posts the event.
                    result?.forEach { config -> GrayConfigType.values().firstOrNull { it.key == config.key }?.set(config.value) }
                    EventBus.getDefault().post(UpdateGrayConfigEvent())
                }
            })
        // The device configuration web packs, from the cloud's web config server.
        AppContextHolder.context.let { DeviceConfigManager.init(it, java.io.File(it.filesDir, "deviceconfig").path, true) }
        // The update URL is the base address with "webconfig" added to the end. The call is
        // skipped when UpdateManager.instance is null.
        hik.common.os.deviceconfigwebview.update.UpdateManager.instance?.checkUpdate(ServerAddressManager.getBaseUrl() + "webconfig")
        // The SaaS services of the user's country: the service tab's flow and temperature cards.
        CountrySupportRequest(SaaSCountryAbilityRequest(CloudDomainProvider.getAreaId().toString()))
            .asyncRemote(CountryAbilityListener())
        // The result is written to supportDeviceUnBind on the main thread. Errors are ignored, so
        // the earlier stored value stays.
        BizFactory.create(IAreaSupportAbilityBiz::class.java)
            .isSupportUnbindDevice().subscribeOn(BackgroundSchedulers.io)
            .observeOn(MainSchedulers.mainThread())
            .subscribe({ supported ->
                AppPreferences.supportDeviceUnBind.set(
                    supported
                )
            }, {
                //暂时不处理
            })
    }


    /**
     * Account login with no serial number or app name, on the normal (non-open-API) path. Failures
     * reach the listener through loginWithCallback.
     */
    @Throws(YSNetSDKException::class)
    open fun login(
        validCode: String?,
        user: String?,
        password: String?,
        pushToken: String?
    ): LoginRespV3? {
        return loginWithCallback(validCode, user, password, pushToken, null, null, false)
    }

    /**
     * Reports a YSNetSDKException to onLoginFailed and then rethrows it, so callers still see it.
     * Other exception types pass through without the callback.
     */
    @Throws(YSNetSDKException::class)
    fun loginWithCallback(
        validCode: String?,
        user: String?,
        password: String?,
        pushToken: String?,
        serialNumber: String?,
        appName: String?,
        isOpenApi: Boolean
    ): LoginRespV3? {
        try {
            return this.progressLogin(
                validCode,
                user,
                password,
                pushToken,
                serialNumber,
                appName,
                isOpenApi
            )
        } catch (e: YSNetSDKException) {
            LoginEventDispatcher.listener.onLoginFailed(e)
            throw e
        }
    }

    /**
     * Logs in on the open-API path with the stored name and password. If either is empty, it first
     * runs RemoteRefreshTask synchronously and reads both again. The login goes ahead even if they
     * are still empty.
     */
    @Throws(YSNetSDKException::class)
    open fun loginWithStoredCredentials(): LoginRespV3? {
        var user = sessionStore.getLoginName()
        var password = sessionStore.getLoginPassword()

        // Both values are read again after the remote task, because the task may have stored new
        // ones.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            RemoteRefreshTask().remote()
            user = sessionStore.getLoginName()
            password = sessionStore.getLoginPassword()
        }

        // Passing true selects the open-API path: no saving to the database, and login mode 3 on
        // success.
        return loginWithCallback(null, user, password, null, null, null, true)
    }

    /**
     * 账号登录流程
     */
    @Throws(YSNetSDKException::class)
    fun progressLogin(
        validCode: String?,
        user: String?,
        password: String?,
        pushToken: String?,
        serialNumber: String?,
        appName: String?,
        isOpenApi: Boolean
    ): LoginRespV3? {

        // Normalizes the account, chooses the API, and calls login. It follows one redirect, then
        // stores the user, the session and the area. needTrans and transferringToStandaloneRegion
        // are turned into exceptions with codes 89979 and 89978 that carry the response. Otherwise
        // it runs post-login tasks and notifies the listener.
        TraceLog.info("Login: progressLogin enter.")

        // 参数过滤
        var newAccount = if (user != null) user.replace(" ".toRegex(), "") else ""

        val account: String
        val loginType: Int
        // For example, with validCode "44" and user "44 abc", spaces are removed to give "44abc"
        // and the leading code is stripped. account becomes "44abc" and loginType is 1. With no
        // validCode, account is "44abc" as typed and loginType is 2.
        if (TextUtils.isEmpty(validCode)) {
            account = newAccount
            loginType = 2
        } else {
            if (newAccount.startsWith(validCode!!)) {
                newAccount = newAccount.replaceFirst(validCode.toRegex(), "")
            }
            account = validCode + newAccount
            loginType = 1
        }
        // Only the MD5 digest is sent to the server. The plain password is still passed to
        // saveUserToDb and, on the open-API path, to saveCredentials.
        val passwordMd5 = MD5Util.md5(password)

        TraceLog.info("Login: progressLogin param. account=" + newAccount)

        var loginRespV3: LoginRespV3

        val guestApiDomain = AppPreferences.guestApiDomain.get()
        var guestDomain = ""
        if (!TextUtils.isEmpty(guestApiDomain)) {
            if (!guestApiDomain!!.contains("https")) {
                guestDomain = "https://$guestApiDomain"
            } else {
                guestDomain = guestApiDomain
            }
        }
        TraceLog.info("Login: progressLogin guestApiDomain=$guestDomain")

        //游客模式
        val request =
            if (isOpenApi && !TextUtils.isEmpty(guestDomain)) {
                // This Retrofit instance is built anew on every open-API login that has a guest
                // domain.
                RetrofitFactory.createRetrofit(guestDomain)
                    .create(UserApi::class.java)
                    .also {
                        TraceLog.info("Login: progressLogin isGuest.")
                    }
            } else {
                userApi.also {
                    TraceLog.info("Login: progressLogin notGuest.")
                }
            }
            // Non-open-API logins save the user before the request, and save again after success
            // further down.
            if (!isOpenApi) {
                // 保存当前用户名、密码到数据库
                TraceLog.info("Login progressLogin save user info to db start")
                UserManager.saveUserToDb(loginType, validCode, newAccount, password)
                TraceLog.info("Login progressLogin save user info to db end")
            }


        try {
            TraceLog.info("Login progressLogin request start")
            // Synchronous call. The eleventh argument is "" here and "1" in the redirect retry;
            // that is the only difference between the two calls.
            loginRespV3 = request
                .login(
                    account,
                    passwordMd5,
                    pushToken,
                    sessionStore.getAppUuid(),
                    serialNumber,
                    sessionStore.getAppTimestamp(),
                    "",
                    "",
                    appName,
                    UserManager.getLoginClientInfo(),
                    "",
                    PushAccountHolder.account.pushToken,
                    VoicePushManager.getLanguageConfigJson()
                )
                .execute()
            // A failure to serialize the response for the trace log is ignored, so it cannot fail
            // the login.
            try {
                TraceLog.info("Login: progressLogin loginRespV3 = " + JsonUtils.toJson(loginRespV3))
            } catch (e: Exception) {
            }

        }
        // 101100表示需要重定向，更新区域后重试一次
        catch (e: YSNetSDKException) {
            TraceLog.error("Login: e.getErrorCode()=" + e.errorCode, e)
            try {
                // Only a 101100 error whose payload is a LoginRespV3 with a loginArea leads to a
                // retry. Any other error is rethrown here and lands in the catch below, which
                // reports it unchanged.
                if (e.errorCode != 101100 || e.getObject() == null || e.getObject() !is LoginRespV3) {
                    throw e
                }
                // The area is updated before the retry, so that the retry goes to the new region.
                val redirectResp = e.getObject() as LoginRespV3
                if (redirectResp.loginArea == null) {
                    throw e
                }

                TraceLog.info(
                    "Login: redirect, e.getErrorCode()=" + e.errorCode + "loginRespV3.loginArea=" + redirectResp.loginArea
                )

                // 更新区域
                CloudDomainProvider.updateLoginArea(redirectResp.loginArea)

                // 重试一次
                loginRespV3 = request.login(
                    account,
                    passwordMd5,
                    pushToken,
                    sessionStore.getAppUuid(),
                    serialNumber,
                    sessionStore.getAppTimestamp(),
                    "",
                    "",
                    appName,
                    UserManager.getLoginClientInfo(),
                    "1",
                    PushAccountHolder.account.pushToken,
                    VoicePushManager.getLanguageConfigJson()
                )
                    .execute()
                // Serialization failures are logged here instead of being ignored as on the first
                // attempt.
                try {
                    TraceLog.info("Login: progressLogin loginRespV3 = " + JsonUtils.toJson(loginRespV3))
                } catch (ex: Exception) {
                    TraceLog.error("Login: progressLogin loginRespV3 toJson on Exception", ex)
                }
            } catch (exp: YSNetSDKException) {
                TraceLog.error("Login: e2.getErrorCode()=" + exp.errorCode, exp)
                // The 101102 check also fires for a 101102 error on the first call, because the
                // guard above rethrows it into this catch. tempToken always comes from the first
                // exception's LoginRespV3 payload.
                if (exp.errorCode == 101102 && e.getObject() != null && e.getObject() is LoginRespV3) {
                    // 国家码（areaId）错误
                    val loginRespV = e.getObject() as LoginRespV3
                    // Kept so that a later step can continue with the temporary token after the
                    // exception is rethrown.
                    UserManager.loginToken = loginRespV.tempToken
                    TraceLog.info("Login: ERROR_WEB_LOGIN_ERROR_NO_COUNTRY")
                }
                throw exp
            }
        }

        TraceLog.info("Login: login success.")
        try {
            TraceLog.info("Login: login success.  loginRespV3=" + JsonUtils.toJson(loginRespV3))
        } catch (e: Exception) {
            TraceLog.error("Login: login success. loginRespV3 toJson on Exception", e)
        }

        // A response without loginUser skips the user update here. The needTrans check further
        // down still reads loginUser directly.
        val loginUser = loginRespV3.loginUser
        if (loginUser != null) {
            // Every login that returns a non-empty userId clears these per-user preference keys,
            // including when the same user logs in again.
            if (!TextUtils.isEmpty(loginUser.userId)) {
                AppPreferences.lastUserId.set(loginUser.userId)
                PreferenceKeys.vtduCache.clear()
                PreferenceKeys.safeModePassword.clear()
                PreferenceKeys.cloudFilePasswords.clear()
                PreferenceKeys.deviceVerifyCode.clear()
                PreferenceKeys.deviceLoginName.clear()
                PreferenceKeys.deviceLoginPassword.clear()
                PreferenceKeys.fingerprintsEnabled.clear()
                PreferenceKeys.surveyQuestion.clear()
                PreferenceKeys.surveyQuestionV420.clear()
                PreferenceKeys.surveyQuestionV422.clear()
                PreferenceKeys.bannerCloseVersion.clear()
                PreferenceKeys.cloudStoragePrivacyAgreed.clear()
                PreferenceKeys.cloudAttendancePrivacyAgreed.clear()
                PreferenceKeys.userExperiencePlan.clear()
                PreferenceKeys.userLastHomePageMode.clear()
                PreferenceKeys.remoteLogDialog.clear()
                PreferenceKeys.autoHostingConfirmDialogNeverShow.clear()
                PreferenceKeys.lastPlaybackMode.clear()
                PreferenceKeys.trustDeviceQuestionSurvey.clear()
                PreferenceKeys.playViewButtonSequenceMap.clear()
                PreferenceKeys.playViewShortcutButtonCount.clear()
                PreferenceKeys.skipTrustDeviceGuid.clear()
                PreferenceKeys.playBackViewButtonSequenceMap.clear()
                PreferenceKeys.playBackViewShortcutButtonCount.clear()
                PreferenceKeys.notShowLocalDevicePlayFailedTip.clear()
                PreferenceKeys.channelServiceCaptureCache.clear()
                PreferenceKeys.supportConvergenceShowTab.clear()
                PreferenceKeys.homeCardCollectionIndexCache.clear()
            }
            // Spaces are removed from the username as they were from the input account, and the
            // nickname is taken from homeTitle.
            UserManager.requireUserInfo().apply {
                setUsername(loginUser.username?.replace(" ", ""))
                setPhone(loginUser.phone)
                setEmail(loginUser.email)
                setUserId(loginUser.userId)
                setUserCode(loginUser.userCode)
                setNikeName(loginUser.homeTitle)
            }.also {
                UserManager.saveUserInfo(UserManager.saveFlag)
            }
        }

        val loginSession = loginRespV3.loginSession
        // Cleared on every successful response, whether or not it has a session.
        AppManager.getInstance().clear()
        // The session id is stored as loginToken, as sessionIdCache, in AppPreferences and in the
        // user info, which is then saved with saveFlag.
        if (loginSession != null) {
            UserManager.requireUserInfo().apply {
                setRfSessionId(loginSession.rfSessionId)
                setSessionid(loginSession.sessionId)
            }.also {
                UserManager.loginToken = loginSession.sessionId
                UserManager.sessionIdCache = loginSession.sessionId
                AppPreferences.sessionId.set(loginSession.sessionId)
                UserManager.saveUserInfo(UserManager.saveFlag)
            }
        }

        // Saving again after the response stores the account with the user info that was just
        // updated.
        if (!isOpenApi) {
            //这里再次保存一次用户信息
            UserManager.saveUserToDb(loginType, validCode, newAccount, password)
        }

        // 保存国家区号
        CloudDomainProvider.updateLoginArea(loginRespV3.loginArea)

        // needTrans takes priority. transferringToStandaloneRegion is checked only when needTrans
        // is false.
        if (!loginRespV3.loginUser.needTrans) {
            if (loginRespV3.loginUser.transferringToStandaloneRegion) {
                TraceLog.info("Login: login success. transferringToStandaloneRegion")
                UserManager.clearUser()
                // The user is cleared first. The response travels inside the exception, and
                // loginWithCallback passes it to onLoginFailed.
                throw YSNetSDKException(
                    "Login error. transferring = true",
                    89978,
                    "",
                    1,
                    loginRespV3
                )
            }

            // Called with false, so device capabilities are not synced after a password login.
            runPostLoginTasks(false)
            ARouter.getInstance().navigation(IMsgApi::class.java)!!
                .clearAllMessages()

            // The open-API path stores mode 3 and saves the full account (with the validCode
            // prefix) and the plain password. The normal path stores mode 1.
            if (isOpenApi) {
                AppPreferences.loginMode.set(3)
                AppPreferences.lastLoginMode.set(3)

                // 游客登录，用户名密码存到偏好设置
                sessionStore.saveCredentials(account, password)
            } else {
                AppPreferences.loginMode.set(1)
                AppPreferences.lastLoginMode.set(1)


                // With no stored user info, push and download settings are reset. Otherwise both
                // flags are read back from prefs, and true is used when a key is missing.
                if(UserManager.findUserInfo()==null){
                    sessionStore.resetPushSettings(false, false)
                    sessionStore.resetDownloadSettings(false, false)
                } else {
                    sessionStore.messagePushEnabled =
                        sessionStore.prefs.getBoolean("is_message_push", true)
                    sessionStore.deviceUpgradeAutoDownload =
                        sessionStore.prefs.getBoolean(
                            "is_device_upgrade_auto_download",
                            true
                        )
                }



            }


            TraceLog.info("Login: login finished.")
            // Uses loginSession directly, so it relies on the response having a session here.
            YsLog.login(loginRespV3.loginUser.userId, loginRespV3.loginSession.sessionId)

            // Listener order is fixed: mode change (3 or 1), then success with the stored last
            // mode, then finished.
            LoginEventDispatcher.listener.onLoginModeChanged(
                if (isOpenApi) 3 else 1
            )

            LoginEventDispatcher.listener.onLoginSuccess(
                AppPreferences.lastLoginMode.get(),
                loginRespV3
            )

            LoginEventDispatcher.listener.onLoginFinished()
            UserManager.setHcGvIsolate(loginRespV3.hcGvIsolate)

            // 修改用户语言
            val lang = loginRespV3.loginUser.langType
            // curLang is built as language_COUNTRY, for example "en_US". A locale with no country
            // gives "en_", which never equals a full server value.
            val locale = Locale.getDefault();
            val curLang = "${
                locale.language
            }_${locale.country}"
            Logger2.logWarn("LanguagePushManager", "langType=$lang")
            Logger2.logWarn("LanguagePushManager", curLang)
            // Only a mismatch sends modifyLangType. It runs asynchronously and does not delay the
            // return.
            if (lang != curLang) {
                // 修改用户语言
                RetrofitFactory.getRetrofit().create(UserApi::class.java).modifyLangType(curLang)
                    .enqueue(LanguageCallback())
            }

        } else {
            TraceLog.info("Login: login success. needTrans")
            // The user is cleared before sessionIdCache is set, so the session id is still cached
            // when the 89979 exception is thrown.
            UserManager.clearUser()

            UserManager.sessionIdCache = loginRespV3.loginSession.sessionId

            throw YSNetSDKException(
                "Login error. needTrans = true",
                89979,
                "",
                1,
                loginRespV3
            )
        }
        // Only reached on the success branch; both other branches throw.
        return loginRespV3
    }

    /**
     * refreshLock and refreshing together form a monitor. One thread (the owner) sets refreshing
     * and calls the server, and other callers of refreshSession wait on the lock until
     * notifyRefreshDone.
     */
    companion object {
        // 刷新session时的互斥锁
        @JvmField
        val refreshLock = Object()

        /**
         * Volatile so that reads outside the lock see the latest value. All writes happen inside
         * synchronized(refreshLock).
         */
        @Volatile
        @JvmField
        var refreshing = false

        /**
         * Clears the flag and wakes all waiters under the lock. It is safe to call when no refresh
         * is running; waiters only check that refreshing is false.
         */
        @JvmStatic
        fun notifyRefreshDone() {
            synchronized(refreshLock) {
                refreshing = false
                Logger2.logDebug(
                    "k79",
                    "获取 refresh 结束， notifyAll()   $refreshing"
                )
                // notifyAll instead of notify, because every waiter has to check again whether it
                // should become the owner.
                refreshLock.notifyAll()
            }
        }
    }

    /**
     * 刷新session
     */
    @Throws(YSNetSDKException::class)
    open fun refreshSession(vararg ignorableCodes: Int): RefreshRespV3? {
        // Refreshes the session once for all concurrent callers. On failure, a code listed in
        // ignorableCodes returns null and leaves the user logged in. Any other failure logs out,
        // clears the user and rethrows. A 504 response gets one retry first.
        Logger2.logDebug(
            "k79",
            "调用refreshSession， refreshSessionId  ${UserManager.getRefreshSessionId()}"
        )
        // Taken before any change is made. It decides whether the listener gets onLoginFailed or
        // onLoginSuccess, so a background refresh of a still-valid session stays silent.
        val needCheckStatus: Boolean = !UserManager.isSessionValid()

        var owner = false
        synchronized(refreshLock) {
            var waited = false
            // A loop, not a single wait, so a thread woken while another owner has already taken
            // the flag waits again.
            while (refreshing) {
                try {
                    Logger2.logDebug("k79", "正在 refresh 等待$refreshing")
                    refreshLock.wait()
                    waited = true
                    Logger2.logDebug("k79", "refresh 等待结束，继续执行 $refreshing")
                } catch (e: InterruptedException) {
                    // An interrupted waiter leaves with code 99991. It never set refreshing, so
                    // nothing is released.
                    throw YSNetSDKException(
                        "session refreshing",
                        99991,
                    )
                }
            }
            // A thread that never waited becomes the owner. So does a waiter that finds the
            // session id empty after the other refresh (for example after it failed and cleared
            // the user). A waiter that finds a session id returns the stored ids below.
            if (!waited || TextUtils.isEmpty(UserManager.getSessionId())) {
                refreshing = true
                owner = true
                Logger2.logDebug("k79", "获取 refresh $refreshing")
            }
        }

        val uuid = sessionStore.getAppUuid()
        val time = sessionStore.getAppTimestamp()
        val refreshSessionId = UserManager.getRefreshSessionId()

        var ysNetSDKException: YSNetSDKException
        var refreshRespV3: RefreshRespV3? = null
        try {
            // With no refresh id, it logs out with the account cleared and throws 1100003. That
            // throw is caught by the handler below, which reports it, clears the user and calls
            // notifyRefreshDone, so the owner flag is released.
            if (TextUtils.isEmpty(refreshSessionId)) {
                // 直接登出，需要重新登录
                logout(sessionStore.context, true, false)
                if (sessionStore.shouldNotifySessionExpired()) {
                    // 发送session过期事件
                    EventBus.getDefault().post(RefreshSessionExpireEvent())
                }
                throw YSNetSDKException(
                    "refresh session error",
                    1100003,
                )
            } else {
                // A non-owner returns a response built from the session the owner just stored. It
                // makes no server call and does not call notifyRefreshDone.
                if (!owner) {
                    Logger2.logDebug("k79", "refresh 已经结束，则返回 refreshSessionId  ${UserManager.getRefreshSessionId()}")
                    val sessionResp =  RefreshRespV3()
                    sessionResp.sessionInfo = RefreshRespV3.SessionInfo()
                    sessionResp.sessionInfo.refreshSessionId =   UserManager.getRefreshSessionId()
                    sessionResp.sessionInfo.sessionId =   UserManager.getSessionId()
                    return sessionResp
                } else {
                    // Synchronous call, made only by the owner. Success is logged as event 170074
                    // with code 0.
                    val pushToken = PushAccountHolder.account.pushToken
                    refreshRespV3 = userApi.refreshSession(
                        refreshSessionId, uuid, time, pushToken, VoicePushManager.getLanguageConfigJson()
                    ).execute()

                    //上报刷新Session 成功
                    val contentMap = HashMap<String, Any>()
                    contentMap["code"] = 0
                    val action: String = AppBtnEvent.contentFromMap(contentMap)
                    YsLog.log(AppBtnEvent(170074, action))
                }
            }
        } catch (e: YSNetSDKException) {
            // Keeps the error that will finally be reported. A failed retry replaces it with the
            // retry's exception.
            ysNetSDKException = e
            var retrySucceeded = false
            try {
                var  shouldRetryOn504 =false
                //上报刷新Session 失败
                val contentMap = HashMap<String, Any>()
                contentMap["code"] = e.errorCode
                val action: String = AppBtnEvent.contentFromMap(contentMap)
                YsLog.log(AppBtnEvent(170074, action))

                // The HTTP status is read only from a BaseRespV3 payload. Without one, api is null
                // and no retry happens.
                val api = if (e.getObject() != null && e.getObject() is BaseRespV3) e.getObject() as BaseRespV3 else null
                if (api != null) {
                    Logger2.logDebug("k79", String.format(Locale.getDefault(), "httpCode:%d  meta.code:%d", api.httpCode, api.meta.code))
                }
                if (api != null && api.httpCode == 504) {
                    Logger2.logDebug("k79", "refresh session 504错误重试一次")
                    shouldRetryOn504 = true
                }

                // Exactly one retry, with the same refresh id, uuid and timestamp. Its own
                // YSNetSDKException is caught here and does not reach the generic catch below.
                if (shouldRetryOn504) {
                    val pushToken = PushAccountHolder.account.pushToken
                    val languageConfig = VoicePushManager.getLanguageConfigJson()
                    try {
                        refreshRespV3 = userApi.refreshSession(
                            refreshSessionId,
                            uuid,
                            time,
                            pushToken,
                            languageConfig
                        ).execute()
                        retrySucceeded = true
                    } catch (retryException: YSNetSDKException) {
                        ysNetSDKException = retryException
                    }
                }
            } catch (ex: Exception) {
                // Any other exception raised while logging or retrying is logged with code -999.
                // It releases the lock, reports 99996 if needCheckStatus, and rethrows unchanged
                // without clearing the user.
                val contentMap = HashMap<String, Any>()
                contentMap["code"] = -999
                val action: String = AppBtnEvent.contentFromMap(contentMap)
                YsLog.log(AppBtnEvent(170074, action))
                notifyRefreshDone()
                if (needCheckStatus) {
                    LoginEventDispatcher.listener
                        .onLoginFailed(YSNetSDKException(ex.localizedMessage, 99996))
                }

                throw ex
            }

            // A successful 504 retry skips this block and continues to the session update with the
            // retry's response.
            if (!retrySucceeded) {
                val contentMap = HashMap<String, Any>()
                contentMap["code"] = e.errorCode
                val action: String = AppBtnEvent.contentFromMap(contentMap)
                YsLog.log(AppBtnEvent(170074, action))

                if (needCheckStatus) {
                    LoginEventDispatcher.listener
                        .onLoginFailed(ysNetSDKException)
                }

                // If the final error code appears in ignorableCodes, the lock is released and null
                // is returned before any logout or clearUser. When no codes are passed,
                // lastLoginMode is reset to 0.
                if (ignorableCodes.size > 0) {
                    for (code in ignorableCodes) {
                        if (code == ysNetSDKException.errorCode) {
                            notifyRefreshDone()
                            return null
                        }
                    }
                } else {
                    AppPreferences.lastLoginMode.set(0)
                }

                // The expire event is posted and logout runs only when a refresh id still exists.
                // With the empty-id case from above, logout has already run.
                if (!TextUtils.isEmpty(UserManager.getRefreshSessionId())) {
                    EventBus.getDefault().post(RefreshSessionExpireEvent())
                    logout(sessionStore.context, true, false)
                }

                // Mode reset, clearUser and lock release happen on every non-ignored failure, and
                // the stored error is then rethrown.
                AppPreferences.loginMode.set(0)
                UserManager.clearUser()
                notifyRefreshDone()

                throw ysNetSDKException
            }
        }
        // A null response, or one with an empty sessionId, skips this block and returns null
        // further down without clearing the user.
        if (refreshRespV3 != null && !TextUtils.isEmpty(refreshRespV3.sessionInfo.sessionId)) {
            UserManager.updateSession(
                refreshRespV3.sessionInfo.sessionId,
                refreshRespV3.sessionInfo.refreshSessionId
            )

            // Released before the post-login tasks and callbacks, so waiting threads can pick up
            // the new session at once.
            notifyRefreshDone()

            // Passing true also syncs device capabilities, which a password login does not.
            runPostLoginTasks(true)

            // Mode 4 is reported on every successful refresh. onLoginSuccess follows only when the
            // session was invalid at entry.
            LoginEventDispatcher.listener.onLoginModeChanged(4)
            // The success response is built from the stored user info, because a refresh returns
            // no user data.
            if (needCheckStatus) {
                val loginRespV3 =
                    LoginRespV3.newLoginRespV3(UserManager.findUserInfo())
                LoginEventDispatcher.listener
                    .onLoginSuccess(AppPreferences.lastLoginMode.get(), loginRespV3)
            }
            LoginEventDispatcher.listener.onLoginFinished()

            // Uses the stored user info's id, which updateSession above leaves in place.
            YsLog.login(UserManager.requireUserInfo().getUserId(), refreshRespV3.sessionInfo.sessionId)
            UserManager.setHcGvIsolate(refreshRespV3.hcGvIsolate)

            // 修改用户语言
            val lang = UserManager.requireUserInfo().getLangType()
            // Same comparison as after login, but lang comes from the stored user info instead of
            // a server response.
            val locale = Locale.getDefault();
            val curLang = "${
                locale.language
            }_${locale.country}"
            Logger2.logWarn("LanguagePushManager", "langType=$lang")
            Logger2.logWarn("LanguagePushManager", curLang)
            if (lang != curLang) {
                // 修改用户语言
                RetrofitFactory.getRetrofit().create(UserApi::class.java).modifyLangType(curLang)
                    .enqueue(LanguageCallback())
            }
            return refreshRespV3
        }


        // Reached when no usable session came back. The lock is released and null is returned.
        notifyRefreshDone()
        return null
    }

}
