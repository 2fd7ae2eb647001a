package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3

/**
 * Tells the host of each step of signing in and out. The app may set its own [listener]; until it
 * does, the steps go unheard. Failed automatic sign-ins are handed to [errorReporter].
 */
object LoginEventDispatcher {

    @JvmField
    var listener: LoginListener = object : LoginListener {}

    @JvmField
    var errorReporter: ErrorReporter = object : ErrorReporter {
        override fun report(e: YSNetSDKException) {
            Logger2.logInfo("LoginEventDispatcher", "login failed: " + e.errorCode)
        }
    }

    interface LoginListener {
        fun onLoginModeChanged(loginMode: Int) {}

        fun onLoginSuccess(loginMode: Int?, loginRespV3: LoginRespV3) {}

        fun onLoginFailed(e: YSNetSDKException) {}

        fun onLoginFinished() {}

        fun onLogout() {}

        fun onExitApp() {}
    }

    interface ErrorReporter {
        fun report(e: YSNetSDKException)
    }
}
