package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionContract
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionPresenter

/**
 * Ends the start of a remote log collection: the page reports it on; a failure is told.
 */
class RemoteLogSaveSubscriber(private val presenter: RemoteLogCollectionPresenter,
                              target: RemoteLogCollectionContract.View2) : Axiom2Subscriber<Any>(target) {

    override fun onFinish() {
        presenter.view2.dismissWaitingDialog()
    }

    override fun onNext(t: Any) {
        presenter.view2.onEnableSuccess()
    }
}
