/*
 * Reports the outcome of an account-cancellation request to the presenter's view. Both paths first
 * dismiss the waiting dialog, then signal success or failure, and onComplete does nothing.
 */
package unnamed

import com.hikvision.hikconnect.account.manager.cancellation.CancellationVerificationPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.CancellationRespV3
import io.reactivex.observers.DefaultObserver

class CancellationObserver3 : DefaultObserver<CancellationRespV3> {
    override fun onComplete() {}
    private val presenter: CancellationVerificationPresenter

    constructor(cancellationVerificationPresenter: CancellationVerificationPresenter) {
        this.presenter = cancellationVerificationPresenter
    }

    override fun onError(e: Throwable) {
        this.presenter.view.dismissWaitingDialog()
        // A YSNetSDKException passes its own errorCode; any other throwable is reported with the
        // fixed code 99996.
        if (e is YSNetSDKException) {
            this.presenter.view.onCancellationFailed(e.errorCode)
        } else {
            this.presenter.view.onCancellationFailed(99996)
        }
    }

    override fun onNext(t: CancellationRespV3) {
        this.presenter.view.dismissWaitingDialog()
        this.presenter.view.onCancellationSucceeded()
    }
}
