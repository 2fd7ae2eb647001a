package unnamed

import android.text.TextUtils
import com.hikvision.hikconnect.log.dclog.event.timeconsuming.TimeConsumingEzLogTools.LaunchCustinfo
import com.hikvision.hikconnect.login.LoadingPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/**
 * Handles the session-refresh result during launch. With needRetry set, a failed refresh falls
 * back to a full login using the stored account.
 */
class RefreshSessionListener(val presenter: LoadingPresenter, val needRetry: Boolean) : AsyncListener() {
    override fun onError(e: Any?) {
        val exception = e as YSNetSDKException
        val userInfo = UserManager.instance.userInfo
        // A retry needs both account and password. If either is empty, or needRetry is false,
        // launch timing stops as a refresh failure.
        if (needRetry && !TextUtils.isEmpty(userInfo.loginaccount) && !TextUtils.isEmpty(userInfo.password)) {
            val loginTask = LoginTask(userInfo.logintc, userInfo.loginaccount, userInfo.password, null)
            val loginCallback = LoginCallback(presenter)
            loginTask.mExecutor.execute(LoginTask.TaskRunnable(loginTask, loginCallback))
            // The login callback takes over from here, so no failure timing is recorded on this
            // path.
            return
        }
        LoadingPresenter.stopLaunchTiming(presenter, LaunchCustinfo.REFRESH_SESSION_FAILED.value)
    }

    override fun onResult(result: Any?, from: From?) {
        // A null result returns without stopping launch timing.
        val loginRespV3 = result as LoginRespV3?
        if (loginRespV3 != null) {
            LoadingPresenter.checkConsentAndStopLaunchTiming(presenter, LaunchCustinfo.REFRESH_SESSION_SUCCESS.value)
        }
    }
}
