/*
 * Runs the two calls of the code page through subscribeAsync, each answered by its own observer.
 */
package com.hikvision.hikconnect.account.manager.cancellation

import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3
import io.reactivex.Observable
import unnamed.CancellationObserver3
import unnamed.CancellationVerificationObserver

/** The cancellation's code page: the code sent again (CancellationVerificationObserver), the account cancelled with it (CancellationObserver3). */
class CancellationVerificationPresenter(val view: View) : BasePresenter(view) {

    interface View {
        fun dismissWaitingDialog()
        fun onVerifyCodeSuccess(resp: VerifyCodeRespV3)
        fun onVerifyCodeFail(errorCode: Int)
        fun onCancellationSucceeded()
        fun onCancellationFailed(errorCode: Int)
    }

    /**
     * Reuses CancellationPresenter.sendCode, so the code goes again to the account's e-mail when
     * it has one, otherwise to its phone.
     */
    fun resendVerifyCode() = subscribeAsync(Observable.fromCallable<Any> { CancellationPresenter.sendCode() },
        CancellationVerificationObserver(this))

    /**
     * The code goes as passed to the cancelAccount call of AccountApi.
     */
    fun cancelAccount(code: String) = subscribeAsync(CancellationPresenter.api().cancelAccount(code).toObservable(),
        CancellationObserver3(this))
}
