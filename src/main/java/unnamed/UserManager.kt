package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.google.gson.JsonParser
import com.hikvision.hikconnect.sdk.data.sharedpreference.EncryptType
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo
import com.hikvision.hikconnect.utils.JsonUtils

/**
 * The user of the app and the session: the account's info with its session ids, kept in the
 * app's preferences so that a restart finds the user still logged in. A user is logged in while
 * the info holds a session id or a refresh session id. The account's password is kept apart from
 * the info, encrypted. Logging out forgets the info and the password, but the last user stays known.
 */
object UserManager {

    private const val PREFS = "user_manager"
    private const val KEY_USER = "user_info"
    private const val KEY_LAST_USER = "last_user_info"

    private val passwordKey = PrimitivePreferenceKey.nullableKey("USER_PASSWORD", String::class.java, null, EncryptType.SYSTEM_LEVEL)

    /** The session ids as the requests send them. */
    class SessionInfo {
        val sessionId: String? get() = UserManager.getSessionId()
        val rfSessionId: String? get() = UserManager.getRefreshSessionId()
        fun getRefreshSessionId(): String? = rfSessionId
    }

    @JvmField
    val session = SessionInfo()

    private var cached: UserInfo? = null

    private var loaded = false

    /** The session id handed out by the last login. */
    @JvmStatic
    var sessionIdCache: String? = null

    /** The session of a request that is still being answered. */
    @JvmStatic
    var sessionCache: String? = null

    /** The token of the last login: its session id, or the temporary token of a login that needs a second step. */
    @JvmStatic
    var loginToken: String? = null

    private var smsToken: String? = null

    private var hcGvIsolate = false

    val instance: UserManager get() = this

    /** The info to save after a change: the current user's. */
    val saveFlag: UserInfo get() = requireUserInfo()

    var userInfo: UserInfo
        @JvmName("userInfoValue") get() = requireUserInfo()
        @JvmName("userInfoValue") set(value) = saveUserInfo(value)

    /** The user the sign-in keeps, also while a sign-in waits for this phone's verification. */
    val loginUser: UserInfo get() = requireUserInfo()

    val sessionId: String? @JvmName("sessionIdValue") get() = getSessionId()

    val rfSessionId: String? get() = getRefreshSessionId()

    private fun prefs(): SharedPreferences =
        AppContext.getInstance().context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun read(key: String): UserInfo? =
        prefs().getString(key, null)?.let { JsonUtils.fromJson(it, UserInfo::class.java) }
            ?.also { it.password = passwordKey.get() ?: it.password }

    /** The stored user, or null when nobody has logged in. */
    @JvmStatic
    @Synchronized
    fun findUserInfo(): UserInfo? {
        if (!loaded) {
            cached = read(KEY_USER)
            loaded = true
        }
        return cached
    }

    /** The stored user; a blank one is made when there is none. */
    @JvmStatic
    @Synchronized
    fun requireUserInfo(): UserInfo = findUserInfo() ?: UserInfo().also { cached = it }

    @JvmStatic
    fun getUserInfo(): UserInfo = requireUserInfo()

    @JvmStatic
    fun currentUser(): UserInfo = requireUserInfo()

    @JvmStatic
    fun getCurrentUser(): UserInfo = requireUserInfo()

    @JvmStatic
    fun getUser(): UserInfo = requireUserInfo()

    @JvmStatic
    fun getLoginInfo(): UserInfo = requireUserInfo()

    @JvmStatic
    fun getUserInfoOrNull(): UserInfo? = findUserInfo()

    /** The user while logged in, otherwise null. */
    @JvmStatic
    fun getLoggedInUserInfo(): UserInfo? = if (isLoggedIn()) findUserInfo() else null

    /** The stored user read again from the preferences. */
    @JvmStatic
    @Synchronized
    fun fetchUserInfo(): UserInfo {
        loaded = false
        return requireUserInfo()
    }

    /** The user who logged in last, also after a logout. */
    @JvmStatic
    fun getLastUserInfo(): UserInfo = findUserInfo()?.takeIf { prefs().contains(KEY_USER) } ?: read(KEY_LAST_USER) ?: UserInfo()

    @JvmStatic
    @Synchronized
    fun saveUserInfo(info: UserInfo?) {
        info ?: return
        cached = info
        loaded = true
        val json = JsonParser.parseString(JsonUtils.toJson(info)).asJsonObject.apply { remove("password") }.toString()
        passwordKey.set(info.password)
        prefs().edit().putString(KEY_USER, json).putString(KEY_LAST_USER, json).apply()
    }

    /** Keeps the account the user logged in with: its name, area code and password. */
    @JvmStatic
    fun saveUserToDb(loginType: Int, validCode: String?, account: String?, password: String?) {
        requireUserInfo().apply {
            if (loginType == 2 || validCode.isNullOrEmpty()) username = account else phone = account
            logintc = validCode
            this.password = password
        }.also { saveUserInfo(it) }
    }

    @JvmStatic
    fun getSessionId(): String? = findUserInfo()?.sessionid

    @JvmStatic
    fun sessionId(): String? = getSessionId()

    @JvmStatic
    fun getRefreshSessionId(): String? = findUserInfo()?.rfSessionId

    @JvmStatic
    fun getSessionInfo(): SessionInfo = session

    /** The account's name for display: its user name, e-mail or phone. */
    @JvmStatic
    fun accountName(): String? = findUserInfo()?.fullLoginAccount

    /** Stores the session ids of a login or a refresh. */
    @JvmStatic
    fun updateSession(sessionId: String?, refreshSessionId: String?) {
        requireUserInfo().apply {
            sessionid = sessionId
            rfSessionId = refreshSessionId
        }.also { saveUserInfo(it) }
        sessionIdCache = sessionId
    }

    /** Replaces the session ids with the given ones, as a server that dropped them would. */
    @JvmStatic
    fun invalidate(sessionId: String?, refreshSessionId: String?) = updateSession(sessionId, refreshSessionId)

    @JvmStatic
    fun isLoggedIn(): Boolean = !getSessionId().isNullOrEmpty() || !getRefreshSessionId().isNullOrEmpty()

    @JvmStatic
    fun isLogin(): Boolean = isLoggedIn()

    @JvmStatic
    fun isOnline(): Boolean = isLoggedIn()

    /** Whether requests can go out with the session id as it is, without a refresh first. */
    @JvmStatic
    fun isSessionValid(): Boolean = !getSessionId().isNullOrEmpty()

    @JvmStatic
    fun isListModeAvailable(): Boolean = isLoggedIn()

    @JvmStatic
    fun isListModeSwitchEnabled(): Boolean = isLoggedIn()

    @JvmStatic
    fun setHcGvIsolate(isolate: Boolean) {
        hcGvIsolate = isolate
    }

    @JvmStatic
    fun saveSmsToken(token: String) {
        smsToken = token
    }

    /** What the login request tells the server about this client. */
    @JvmStatic
    fun getLoginClientInfo(): String =
        JsonUtils.toJson(mapOf("osType" to "Android", "osVersion" to Build.VERSION.RELEASE, "model" to Build.MODEL))

    /** Forgets the tokens held in memory; the stored user stays. */
    @JvmStatic
    fun clearState() {
        sessionIdCache = null
        sessionCache = null
        loginToken = null
        smsToken = null
    }

    /** Logs the user out: the stored user and its password are forgotten, the last user stays known. */
    @JvmStatic
    @Synchronized
    fun clearUser() {
        clearState()
        cached = null
        loaded = true
        prefs().edit().remove(KEY_USER).apply()
        passwordKey.remove()
    }
}
