/*
 * Receives the result of refreshing the login session and ends the LoadingPresenter's launch
 * timing with a success or failure value, unless a retry login takes over.
 */
package unnamed

import android.text.TextUtils
import com.hikvision.hikconnect.log.dclog.event.timeconsuming.TimeConsumingEzLogTools.LaunchCustinfo
import com.hikvision.hikconnect.login.LoadingPresenter
import com.hikvision.hikconnect.login.LoadingPresenter.Companion.checkConsentAndStopLaunchTiming
import com.hikvision.hikconnect.login.LoadingPresenter.Companion.stopLaunchTiming
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

class RefreshSessionListener(val presenter: LoadingPresenter, val needRetry: Boolean) : AsyncListener<LoginRespV3, YSNetSDKException>() {
    override fun onError(e: YSNetSDKException?) {
        val exception = e as YSNetSDKException
        val userInfo = UserManager.instance.userInfo
        // When needRetry is set and an account and password are stored, a fresh login runs on the
        // login task's executor with LoginCallback, and the return skips the failed timing below.
        if (needRetry && !TextUtils.isEmpty(userInfo.loginaccount) && !TextUtils.isEmpty(userInfo.password)) {
            val loginTask = LoginTask(userInfo.logintc, userInfo.loginaccount, userInfo.password, null)
            val loginCallback = LoginCallback(presenter)
            loginTask.mExecutor.execute(LoginTask.TaskRunnable(loginTask, loginCallback))
            return
        }
        presenter.stopLaunchTiming(LaunchCustinfo.REFRESH_SESSION_FAILED.value)
    }

    override fun onResult(result: LoginRespV3?, from: From?) {
        // A null result leaves the launch timing untouched.
        if (result != null) {
            presenter.checkConsentAndStopLaunchTiming(LaunchCustinfo.REFRESH_SESSION_SUCCESS.value)
        }
    }
}
