/*
 * Receives the result of saving email notification settings for an EmailNotificationPresenter. It
 * closes the waiting dialog when the subscription finishes and reports success to the view for
 * each emitted item.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationContract
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationPresenter

internal class EmailNotificationObserver(
    private val presenter: EmailNotificationPresenter,
    view: EmailNotificationContract.EmailNotificationView?
) : Axiom2Subscriber<Any?>(view, true) {

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(any: Any) {
        // An item that is not a ResponseStatus throws ClassCastException before success is
        // reported.
        any as ResponseStatus
        presenter.view.onSaveSuccess()
    }
}
