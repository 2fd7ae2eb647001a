/*
 * Handles the verify-code response in the cancellation flow. On success it hides the waiting
 * dialog and passes the VerifyCodeRespV3 to the view. On error it hides the dialog and shows an
 * error code.
 */
package unnamed

import com.hikvision.hikconnect.account.manager.cancellation.CancellationPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3
import io.reactivex.observers.DefaultObserver

class CancellationObserver2(
    private val presenter: CancellationPresenter
) : DefaultObserver<Any>() {

    override fun onNext(value: Any) {
        val resp = value as VerifyCodeRespV3
        presenter.view.dismissWaitingDialog()
        presenter.view.showVerifyResult(resp)
    }

    override fun onComplete() {
        // Empty
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        if (e is YSNetSDKException) {
            presenter.view.showErrorCode(e.errorCode)
        } else {
            // Errors other than YSNetSDKException carry no code, so the fixed value 99996 is
            // shown.
            presenter.view.showErrorCode(99996)
        }
    }
}
