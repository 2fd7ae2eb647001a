package com.hikvision.hikconnect.convergence.page.thirdpartauth

import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ConvergenceApi
import unnamed.IoScheduler
import unnamed.LoginDataRequest
import unnamed.MessagePresenter

/**
 * Signs the user in again when needed and asks the cloud to authorize an installer app's login
 * request (identityKey from its link); the auth code then goes to the view's bindAccount.
 */
class AuthLoginPresenter(private val view: AuthLoginContract.AuthLoginView) : BasePresenter(view), MessagePresenter {

    private val convergenceApi by lazy {
        RetrofitFactory.getRetrofit().create(ConvergenceApi::class.java)
    }

    // Login mode says signed in but no session is held: the stored session or credentials are used
    fun autoLogin() {
        view.showWaitingDialog()
        LoginDataRequest().asyncRemote(object : AsyncListener<LoginRespV3, YSNetSDKException>() {
            override fun onResult(result: LoginRespV3?, from: From?) {
                view.dismissWaitingDialog()
                if (result != null) view.onAutoLoginSuccess() else view.onAutoLoginFailed()
            }

            override fun onError(e: YSNetSDKException?) {
                view.dismissWaitingDialog()
                view.onAutoLoginFailed()
            }
        })
    }

    // Without the user's login consent no authorization is asked for: binding goes on with no code
    fun authLogin(identityKey: String, needAuthCode: Boolean, web: Boolean, bindOnly: Boolean) {
        if (bindOnly) {
            view.bindAccount(null)
            return
        }
        view.showWaitingDialog()
        addDisposable(
            convergenceApi.authLogin(identityKey, needAuthCode, if (web) 1 else 0).toObservable()
                .subscribeOn(IoScheduler.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onAuthResponse(it) }, { onAuthError(it) })
        )
    }

    private fun onAuthResponse(response: BaseSaasResponse<String>) {
        view.dismissWaitingDialog()
        if (response.errorCode == "0") {
            view.bindAccount(response.data)
        } else {
            view.onAuthFailed(response.errorCode ?: "-1")
        }
    }

    private fun onAuthError(e: Throwable) {
        view.dismissWaitingDialog()
        view.onAuthFailed(if (e is YSNetSDKException) e.getErrorCode().toString() else "-1")
    }
}
