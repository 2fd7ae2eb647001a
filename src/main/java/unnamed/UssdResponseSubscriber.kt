/*
 * Handles each USSD balance response for the presenter by its status. Processing calls
 * presenter.loadRemainder and keeps the waiting dialog open, while every other outcome, and any
 * error, closes the dialog and shows the remainder or a failure toast.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.AsyncAddStatus
import com.hikvision.hikconnect.axiom2.http.bean.USSDResp
import com.hikvision.hikconnect.axiom2.setting.ussd.USSDContract
import com.hikvision.hikconnect.axiom2.setting.ussd.USSDPresenter

class UssdResponseSubscriber(
    val presenter: USSDPresenter,
    view: USSDContract.View2
) : Axiom2Subscriber<USSDResp>(view) {

    override fun onError(e: Throwable) {
        // The base subscriber handles the error before the dialog is closed.
        super.onError(e)
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: USSDResp) {
        // A null status becomes empty, which matches no status name and lands in the else branch.
        val status = t.getUssdInfo().getStatus() ?: ""
        when {
            status == AsyncAddStatus.success.name -> {
                presenter.view.dismissWaitingDialog()
                presenter.view.showQueryResult(t.getUssdInfo().getRemainder() ?: "", true)
            }
            status == AsyncAddStatus.processing.name -> {
                presenter.loadRemainder()
            }
            status == AsyncAddStatus.failed.name -> {
                presenter.view.dismissWaitingDialog()
                // A failed query with a remainder still shows it, flagged false.
                if (t.getUssdInfo().getRemainder().isNullOrEmpty()) {
                    presenter.view.showToast(StringResourceIds.query_camera_fail)
                } else {
                    presenter.view.showQueryResult(t.getUssdInfo().getRemainder() ?: "", false)
                }
            }
            else -> {
                presenter.view.dismissWaitingDialog()
                presenter.view.showToast(StringResourceIds.query_camera_fail)
            }
        }
    }
}
