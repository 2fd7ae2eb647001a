package com.hikvision.hikconnect.routertemp.api.arouter

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.routertemp.api.model.CameraServiceData
import com.hikvision.hikconnect.routertemp.api.model.saas.BindInstallerPageInfo
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Retrofit

/**
 * Provided through ARouter as an IProvider, so callers get the implementation by looking up this
 * interface.
 */
interface HikConnectSDKService : IProvider {
	fun isRegistered(): Boolean

	@Throws(Exception::class)
	fun logout()

	/**
	 * Kotlin properties appear to Java as getters, for example getUserId(). Boolean properties
	 * named isXxx keep isXxx as the getter name.
	 */
	val userId: String?

	val appKey: String?

	fun setStoredInt(key: String?, value: Int)

	fun getStringValue(key: String?): String?

	val isTrialAccount: Boolean

	fun getIntegerValue(key: String?): Int?

	fun getCameraList(deviceId: String?): ArrayList<CameraServiceData?>?

	fun putLongValue(key: String?, value: Long)

	val currentUser: Any?

	fun setLoggingEnabled(enabled: Boolean)

	val currentSession: Any?

	fun saveStringValue(key: String?, value: String?)

	fun isNetworkAvailable(context: Context?): Boolean

	val isDebugMode: Boolean

	val countryCode: String?

	fun isSessionValid(user: Any?): Boolean

	fun setUser(user: Any?)

	fun saveSetting(key: String?, value: String?)

	fun showMessage(type: Int, message: String?)

	val deviceId: String?

	fun getLongValue(key: String?): Long?

	val accessToken: String?

	fun saveIntegerValue(key: String?, value: Int?)

	fun saveProperty(key: String?, value: String?)

	val token: String?

	val serverUrl: String?

	fun <T> saveObjectWithType(key: String?, tag: String?, value: T?, type: Type?)

	fun setPushEnabled(enabled: Boolean)

	fun resolveString(key: String?): String?

	fun getIntValue(key: String?): Int?

	fun buildAddress(useHttps: Boolean, withDomain: Boolean): String?

	fun <T : Any?> processRetrofitCall(
			respone: Call<T>, annotations: Array<Annotation?>?,
			retrofit: Retrofit?,
	)

	fun removeValue(key: String?)

	val appServerHost: String?

	fun openLoginPage(userID: String?)

	val deviceSerial: String?

	fun storeUser(user: Any?)

	val loginCount: Int?

	val locale: String?

	fun getConfigValue(key: String?): String?

	val versionName: String?

	val isOnline: Boolean

	fun getConfigInt(key: String?): Int?

	fun getLocalPath(key: String?): String?

	fun openPage(context: Context?, path: String?, type: Int, flags: Int, enabled: Boolean)

	fun hasPendingUpdate(): Boolean

	val appType: Int

	val areaId: Int

	val domain: String?

	fun getHardwareCode(): String?

	val sessionId: String?

	fun putIntValue(key: String?, value: Int)

	fun getVersionCode(): Int

	fun openLogin(context: Context?, clearTask: Boolean)

	/**
	 * The return type is still nullable although a default value is given, so callers must handle
	 * null.
	 */
	fun <T> getObject(key: String?, type: Type?, defaultValue: T): T?

	fun isValidUser(user: Any?): Boolean

	fun saveConfigValue(key: String?, value: String?)

	val isLogin: Boolean

	val isPad: Boolean

	fun showUserInfo(context: Context?, user: Any?)

	fun openNotification(
			context: Context?, deviceId: String?, subject: String?,
			time: Long, content: String?, extra: String?, type: Int,
	)

	val accountName: String?

	fun openWebPage(activity: Activity?, type: String?)

	fun isKeyPresent(key: String?): Boolean

	val isFirstLaunch: Boolean

	val isShowFreeTag: Boolean

	fun openBindInstaller(context: Context?, info: BindInstallerPageInfo?)

	fun getRegionName(countryCode: String?): String?

	fun <T> putObject(key: String?, type: Type?, value: T?)

	fun <T> getStoredObject(key: String?, tag: String?, type: Type?): T?

	fun showAlert(context: Context?, message: String?, titleId: Int)

	val userInfo: Any?

	fun isCurrentUser(user: Any?): Boolean

	val appName: String?

	fun loadString(callback: (String) -> Unit)

	val isPrivacyAccepted: Boolean?

	val isUpgradeRequired: Boolean

	fun rememberMe(): Boolean?

	val appVersion: String?

	fun putStringValue(key: String?, value: String?)

	fun getDeviceType(deviceId: String?): Int?

	fun setLogin(isLogin: Boolean)

	fun buildHeader(useCache: Boolean): String?

	fun hasPermission(permissionKey: String?): Boolean

	fun getSubDomain(subdomain: String?): String?

	val userName: String?

	fun needRefreshDeviceList(type: String?): Boolean
}
