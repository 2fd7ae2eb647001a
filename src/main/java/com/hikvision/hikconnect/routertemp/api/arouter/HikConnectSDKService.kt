/*
 * Declares an ARouter IProvider that puts session, user, app and device queries, key-value
 * storage, page opening, event reporting and a Retrofit request hook behind one interface. Several
 * parameters and results are typed Any, so caller and implementation must agree on the real types
 * and cast at run time. The generic storage methods take a java.lang.reflect.Type because erasure
 * hides T at run time.
 */
package com.hikvision.hikconnect.routertemp.api.arouter

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.routertemp.api.model.CameraServiceData
import com.hikvision.hikconnect.routertemp.api.model.saas.BindInstallerPageInfo
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Retrofit

interface HikConnectSDKService : IProvider {
	/**
	 * resp is untyped, so any object compiles here and the implementation decides which response
	 * types it recognises.
	 */
	fun isSessionValid(resp: Any): Boolean

	fun isExpired(resp: Any): Boolean

	fun isValidUser(resp: Any): Boolean

	fun setUser(callback: Any)

	fun storeUser(event: Any)

	/**
	 * The callback receives a String and returns nothing; when or how often it runs is left to the
	 * implementation.
	 */
	fun registerCallback(callBack: (String) -> Unit)

	fun clearCache()

	/**
	 * The nullable Any result leaves callers to null-check and cast.
	 */
	fun requestSessionSync(): Any?

	fun getCurrentSession(): Any

	fun getCurrentUser(): Any

	fun getToken(): String

	fun getUserId(): String?

	fun getRefreshToken(): String?

	fun getSessionId(): String?

	fun getAccessToken(): String?

	fun getAccountName(): String?

	fun getAppName(): String

	fun getAppVersion(): String?

	fun getVersionName(): String?

	fun getVersionCode(): Int

	fun getDeviceSerial(): String?

	fun getDeviceId(): String?

	fun getPhoneNumber(): String?

	fun isLogin(): Boolean

	fun isOnline(): Boolean

	fun isTrialAccount(): Boolean

	fun getCountryCode(): String

	fun getLoginCount(): Int?

	fun getServerUrl(): String?

	fun getAppType(): Int

	fun getAppKey(): String

	fun isPrivacyAccepted(): Boolean

	fun isPad(): Boolean

	fun isLoggingEnabled(): Boolean

	fun isKeyPresent(deviceSerial: String): Boolean

	fun hasPermission(deviceSerial: String): Boolean

	fun getAreaId(): Int

	fun isSpecialAreaId(): Boolean

	fun isUpgradeRequired(): Boolean

	fun setPushEnabled(pushEnabled: Boolean)

	fun setLoggingEnabled(loggingEnabled: Boolean)

	fun setOfflineMode(offlineMode: Boolean)

	fun setLoginRequired(context: Context, loginRequired: Boolean)

	fun isDebugMode(): Boolean

	fun isFeatureEnabled(deviceSerial: String): Boolean

	/**
	 * Four String parameters sit around channelType, so swapping cameraID, deviceId, filePath or
	 * thumbnailFilePath still compiles; pass them in declared order or by name.
	 */
	fun reportEvent(context: Context, cameraID: String, deviceId: String, channelType: Long, filePath: String, thumbnailFilePath: String, operationType: Int )

	/**
	 * The backticks are needed because val is a Kotlin keyword; callers using named arguments must
	 * write `val` too.
	 */
	fun showAlert(context: Context, deviceSerial: String, `val`: Int)

	fun showMessage(errorCode: Int, errorMessage: String?)

	fun openWebView(activity: Activity, deviceId: String)

	fun openUrl(path: String)

	fun openUserProfile(context: Context, deviceInfoEx: Any)

	fun openBindInstaller(context: Context?, installerPageInfo: BindInstallerPageInfo)

	fun openPage(context: Context?, deviceSerial: String, channelNum: Int, layoutMode: Int, sessionToken: Boolean)

	fun isFirstLaunch(): Boolean

	/**
	 * Two bare Boolean flags; named arguments keep isFixed and apiv3 from being swapped silently.
	 */
	fun buildUrl(isFixed: Boolean, apiv3: Boolean): String

	fun buildHeader(headerType: Boolean): String

	fun resolveString(deviceSerial: String): String?

	fun saveStringValue(deviceSerial: String, value: String?)

	fun saveProperty(deviceSerial: String, value: String?)

	fun saveSetting(deviceSerial: String, value: String?)

	fun putLongValue(key: String, value: Long)

	fun saveCredential(deviceSerial: String, value: String?)

	fun getStringValue(deviceSerial: String): String?

	fun setIntegerValue(deviceSerial: String, value: Int?)

	fun getStoredInteger(deviceSerial: String): Int?

	fun setStoredInt(key: String, value: Int)

	fun putIntValue(deviceSerial: String, value: Int)

	fun getLongValue(key: String): Long?

	fun getIntegerValue(deviceSerial: String): Int?

	fun saveSecureString(deviceSerial: String, value: String?)

	fun getConfigValue(casIp: String): String?

	fun getRegionName(deviceSerial: String): String?

	fun getSubDomain(deviceSerial: String): String?

	fun getDomain(): String

	fun getRememberMe(): Boolean?

	fun getIntValue(key: String): Int?

	fun getLocalPath(deviceSerial: String): String?

	fun <T> getStoredObject(spKey: String, id: String, type: Type): T

	fun <T> getObject(spKey: String, type: Type?, defaultValue: T): T

	fun <T> getCacheValue(spKey: String, type: Type?, defaultValue: T): T

	fun <T> getPreference(spKey: String, type: Type?, defaultValue: T): T

	fun getDeviceType(key: String): Int?

	fun getCachedFlag(): Boolean?

	fun <T> saveObjectWithType(spKey: String, id: String, value: T, type: Type)

	fun <T> putObject(spKey: String, type: Type?, value: T)

	fun removeValue(deviceSerial: String)

	fun getHardwareCode(): String

	fun getLocale(): String

	fun getCameraList(deviceSerial: String): ArrayList<CameraServiceData>?

	fun isAppForeground(context: Context): Boolean

	fun getNetworkType(): String

	/**
	 * Returns Unit, so any preparation can only act on the passed Call, the Retrofit instance or
	 * implementation state.
	 */
	fun <T> prepareProxyRequest(call: Call<T>, annotation: Array<Annotation>, retrofit: Retrofit)
}
