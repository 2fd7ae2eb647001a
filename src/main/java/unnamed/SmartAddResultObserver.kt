/*
 * Receives the connection result of a smart-add camera attempt. The waiting dialog closes on a
 * result or an error. Success is shown only when the result is true and the presenter is ready to
 * show, and onSmartAddFinished runs after each result but not after an error.
 */
package unnamed

import com.hikvision.hikconnect.add.netconnect.SmartAddCameraPresenter
import io.reactivex.observers.DefaultObserver

class SmartAddResultObserver(private val presenter: SmartAddCameraPresenter) : DefaultObserver<Any>() {

    override fun onNext(t: Any) {
        // A non-Boolean item throws ClassCastException before the dialog is closed.
        val connected = t as Boolean
        presenter.view.dismissWaitingDialog()
        if (connected && presenter.isReadyToShow) {
            presenter.view.showSmartAddSuccess()
        }
        SmartAddCameraPresenter.onSmartAddFinished(presenter)
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
    }

    override fun onComplete() { }
}
