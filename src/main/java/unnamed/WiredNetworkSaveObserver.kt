package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.setting.communication.wirednetwork.WiredNetworkContract
import com.hikvision.hikconnect.axiom2.setting.communication.wirednetwork.WiredNetworkPresenter

/**
 * Ends a save of the wired network: the page tells that it saved, or the error is told.
 */
class WiredNetworkSaveObserver(
    private val presenter: WiredNetworkPresenter,
    private val networkView: WiredNetworkContract.WiredNetworkView
) : Axiom2Subscriber<WiredNetworkPresenter.Collection>(networkView) {

    override fun onNext(t: WiredNetworkPresenter.Collection) {
        networkView.dismissWaitingDialog()
        networkView.showLoading()
    }

    override fun onError(e: Throwable) {
        networkView.dismissWaitingDialog()
        super.onError(e)
    }
}
