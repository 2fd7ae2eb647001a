/*
 * Handles the result of a remote log authorization request for the presenter's view2. Both paths
 * close the waiting dialog and report mandate info. On error, after Axiom2Subscriber's own
 * handling, that info is null. On success, it is the details Axiom2Service, found through ARouter,
 * derives from the result.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionContract
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionPresenter

class RemoteLogAuthSubscriber(private val presenter: RemoteLogCollectionPresenter,
                              target: RemoteLogCollectionContract.View2) :
    Axiom2Subscriber<Any>(target) {

    override fun onError(e: Throwable) {
        super.onError(e)

        presenter.view2.dismissWaitingDialog()
        presenter.view2.onMandateLogInfo(null)
    }

    override fun onNext(t: Any) {
        presenter.view2.dismissWaitingDialog()
        presenter.view2.onMandateLogInfo(ARouter.getInstance()
            .navigation(Axiom2Service::class.java).getAuthorizationDetails(t))
    }
}
