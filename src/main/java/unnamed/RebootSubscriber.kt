package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus

/**
 * Ends a reboot asked for on the maintenance page: the panel took it, so the page tells so and the
 * app goes back to its main tab while the panel restarts.
 */
class RebootSubscriber(private val fragment: BaseFragment) : Axiom2Subscriber<ResponseStatus>(fragment) {

    override fun onNext(t: ResponseStatus) {
        fragment.dismissWaitingDialog()
        fragment.showToast(R.string.reboting_device)
        fragment.context?.let { service.gotoMainTab(it, true, true) }
    }

    override fun onError(e: Throwable) {
        fragment.dismissWaitingDialog()
        super.onError(e)
    }
}
