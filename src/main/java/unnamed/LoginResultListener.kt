/*
 * Completes an asynchronous login for the presenter. Both outcomes dismiss the waiting dialog
 * first. An error passes the SDK error code and the exception to handleLoginFail, and a result
 * calls handleLoginSuccess(true).
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.account.login.LoginPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

class LoginResultListener(private val presenter: LoginPresenter) :
    AsyncListener<LoginRespV3, YSNetSDKException>() {

    /**
     * The whole exception is passed along with its code, so the view can inspect more than the
     * number.
     */
    override fun onError(exception: YSNetSDKException) {
        presenter.view.dismissWaitingDialog()

        presenter.view.handleLoginFail(exception.errorCode, exception)
    }

    override fun onResult(response: LoginRespV3?, from: From) {
        System.currentTimeMillis()
        val loginStartTime = presenter.loginStartTime
        val context = presenter.view as Context
        presenter.view.dismissWaitingDialog()
        // response is never read, so a null response still reports success.
        presenter.view.handleLoginSuccess(true)
    }
}
