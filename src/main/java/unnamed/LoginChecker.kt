package unnamed

/** Asks whether a user is signed in, and how. */
object LoginChecker {

    @JvmStatic
    fun isLogin(): Boolean = UserManager.isLogin()

    @JvmStatic
    fun isLogined(): Boolean = isLogin()

    /** Signed in with the default (account) mode: loginMode 0. */
    @JvmStatic
    fun isDefaultLogin(): Boolean = AppPreferences.loginMode.get() == 0
}
