/*
 * Receives a Unit stream for the area selection presenter: items are ignored, an error only closes
 * the waiting dialog, and completion closes it and then tells the view the selection is done.
 */
package unnamed

import com.hikvision.hikconnect.account.area.AreaSelectionPresenter
import io.reactivex.observers.DefaultObserver

class AreaSelectionObserver(private val presenter: AreaSelectionPresenter) : DefaultObserver<Unit>() {
    override fun onNext(aVoid: Unit) {}

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
    }

    override fun onComplete() {
        presenter.view.dismissWaitingDialog()
        presenter.view.onAreaSelectionComplete()
    }
}
