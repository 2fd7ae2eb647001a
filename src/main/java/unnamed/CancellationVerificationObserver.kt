/*
 * Forwards the result of a verification-code request to the presenter's view. Each callback first
 * dismisses the waiting dialog. Success casts the item to VerifyCodeRespV3, and failure reports an
 * error code.
 */
package unnamed

import com.hikvision.hikconnect.account.manager.cancellation.CancellationVerificationPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3
import io.reactivex.observers.DefaultObserver

class CancellationVerificationObserver(
    private val presenter: CancellationVerificationPresenter) : DefaultObserver<Any>() {

    override fun onComplete() {
    }

    override fun onNext(t: Any) {
        // The cast is unchecked, so an emitted item of any other type throws ClassCastException
        // here.
        val data = t as VerifyCodeRespV3
        presenter.view.dismissWaitingDialog()
        presenter.view.onVerifyCodeSuccess(data)
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        when (e) {
            is YSNetSDKException -> {
                presenter.view.onVerifyCodeFail(e.errorCode)

            }
            else -> {
                // Errors that are not YSNetSDKException carry no SDK code, so they are reported
                // with the fixed code 99996.
                presenter.view.onVerifyCodeFail(99996)
            }
        }
    }

}
