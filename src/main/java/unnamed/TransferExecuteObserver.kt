/*
 * Observes a transfer request for the presenter. An emitted value closes the waiting dialog and
 * reports success. An error closes the dialog and passes the error code to onTransferError, but
 * only for a YSNetSDKException.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.devicesetting.transfer.TransferExcutePresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import io.reactivex.observers.DefaultObserver

class TransferExecuteObserver(val presenter: TransferExcutePresenter) : DefaultObserver<Optional<Any>>() {
    override fun onComplete() {
    }

    override fun onNext(t: Optional<Any>) {
        presenter.view.dismissWaitingDialog()
        presenter.view.onTransferSuccess()
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        // Any other exception type closes the dialog and shows nothing.
        if (e is YSNetSDKException) {
            TransferExcutePresenter.onTransferError(presenter, e.errorCode)
        }
    }
}
