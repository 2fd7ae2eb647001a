/*
 * Closes the waiting dialog when the stream ends or fails. A true value shows the quality options
 * and a false one shows a not-supported toast.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.component.playbackquality.page.PlaybackQualityPresenter
import io.reactivex.observers.DefaultObserver

class PlaybackQualityObserver(val presenter: PlaybackQualityPresenter) :
    DefaultObserver<Any>() {
    override fun onComplete() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onError(throwable: Throwable) {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: Any) {
        if (t as Boolean) {
            presenter.view.showQualityOptions()
        } else {
            presenter.view.showToast(R.string.kNetDvrErrorNoSupport)
        }
    }
}
