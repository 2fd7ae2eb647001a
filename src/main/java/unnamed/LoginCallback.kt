/*
 * Adapts the fallback sign-in's asynchronous answer for the launch presenter; only whether the
 * sign-in succeeded is passed on, as a LaunchCustinfo code.
 */
package unnamed

import com.hikvision.hikconnect.log.dclog.event.timeconsuming.TimeConsumingEzLogTools.LaunchCustinfo
import com.hikvision.hikconnect.login.LoadingPresenter
import com.hikvision.hikconnect.login.LoadingPresenter.Companion.checkConsentAndStopLaunchTiming
import com.hikvision.hikconnect.login.LoadingPresenter.Companion.stopLaunchTiming
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/** The launch's fallback sign-in (after a failed session refresh) ends the launch timing as a success or failure. */
class LoginCallback(val presenter: LoadingPresenter) : AsyncListener<LoginRespV3, YSNetSDKException>() {

    /**
     * The response and its source are unused; success goes to checkConsentAndStopLaunchTiming
     * rather than straight to stopLaunchTiming.
     */
    override fun onResult(result: LoginRespV3?, from: From?) {
        presenter.checkConsentAndStopLaunchTiming(LaunchCustinfo.ACCOUNT_LOGIN_SUCCESS.value)
    }

    /**
     * The exception, even when null, is never read; only the failure code is reported.
     */
    override fun onError(e: YSNetSDKException?) {
        presenter.stopLaunchTiming(LaunchCustinfo.ACCOUNT_LOGIN_FAILED.value)
    }
}
