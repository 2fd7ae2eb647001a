package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationContract
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationPresenter
import com.hikvision.hikconnect.axiom2.setting.model.MailingCapabilitiesViewModel

/**
 * The e-mail settings as loaded: the presenter keeps the panel's settings for the save and the page
 * shows them; a failed load shows the page's error view, which loads again when tapped.
 */
internal class MailingLoadObserver(
    private val presenter: EmailNotificationPresenter,
    view: EmailNotificationContract.EmailNotificationView
) : Axiom2Subscriber<MailingCapabilitiesViewModel>(view, true) {

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(model: MailingCapabilitiesViewModel) {
        presenter.mailingBean = model.mailingBean
        presenter.view.bindViewModel(model)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.showErrorView()
    }
}
