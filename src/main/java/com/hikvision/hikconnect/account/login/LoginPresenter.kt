package com.hikvision.hikconnect.account.login

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.ys.ezdatasource.From
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import unnamed.LoginDataSource
import unnamed.LoginRepository
import unnamed.LoginResultListener
import unnamed.LoginView

/**
 * Signs in through the login data source off the main thread and tells the page how it went,
 * through LoginResultListener: success, or the app's error code of the failure.
 */
class LoginPresenter(val view: LoginView) : BasePresenter(view) {
    /** When the sign-in under way started, in milliseconds. */
    var loginStartTime = 0L

    private val resultListener = LoginResultListener(this)

    /** phoneCode is the area's telephone code for a phone sign-in, null for a name or e-mail. */
    fun login(phoneCode: String?, account: String, password: String) {
        view.showWaitingDialog()
        loginStartTime = System.currentTimeMillis()
        subscribe(Observable.fromCallable {
            LoginDataSource(LoginRepository.getInstance()).login(phoneCode, account, password, null)
            true
        }, LoginObserver())
    }

    fun onLoginSuccess() = resultListener.onResult(null, From.REMOTE)

    /** A failure that is not the cloud's own error counts as a server exception (99999). */
    fun onLoginError(e: Throwable) =
        resultListener.onError(e as? YSNetSDKException ?: YSNetSDKException(e.message, 99999))

    private inner class LoginObserver : Observer<Boolean> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(result: Boolean) = onLoginSuccess()

        override fun onError(e: Throwable) = onLoginError(e)

        override fun onComplete() {
        }
    }
}
