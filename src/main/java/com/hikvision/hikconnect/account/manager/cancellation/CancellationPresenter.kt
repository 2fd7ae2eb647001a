package com.hikvision.hikconnect.account.manager.cancellation

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.user.CancellationCheckRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3
import io.reactivex.Observable
import unnamed.AccountApi
import unnamed.CancellationObserver
import unnamed.CancellationObserver2
import unnamed.UserManager
import unnamed.VerifyCodeRequestTask

/**
 * The account cancellation page's work: the cloud's check that the signed-in account may be cancelled
 * (CancellationObserver), then the code for it sent to the account (CancellationObserver2).
 */
class CancellationPresenter(val view: View) : BasePresenter(view) {

    interface View {
        fun dismissWaitingDialog()
        fun onCheckCancellationSuccess(resp: CancellationCheckRespV3)
        fun onCheckCancellationFail(errorCode: Int)
        fun showVerifyResult(resp: VerifyCodeRespV3)
        fun showErrorCode(errorCode: Int)
    }

    fun checkCancellation() = subscribeAsync(api().checkCancellation().toObservable(), CancellationObserver(this))

    fun sendVerifyCode() = subscribeAsync(Observable.fromCallable<Any> { sendCode() }, CancellationObserver2(this))

    companion object {
        fun api(): AccountApi = RetrofitFactory.getRetrofit().create(AccountApi::class.java)

        /** Sends the signed-in account (its e-mail, else its phone) the code that allows its cancellation. */
        fun sendCode(): VerifyCodeRespV3 {
            val user = UserManager.getUser()
            val byMail = !user.email.isNullOrEmpty()
            return VerifyCodeRequestTask(if (byMail) "" else user.logintc, if (byMail) user.email else user.phone,
                VerifyCodeRespV3.VercodeTypeEnum.CANCELLATION.name).remote()
        }
    }
}
