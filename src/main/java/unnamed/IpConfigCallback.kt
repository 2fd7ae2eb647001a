package unnamed

import com.hikvision.hikconnect.add.netconnect.dhcpconfig.ManualSetIpPresenter
import io.reactivex.observers.DefaultObserver

/** The device's answer to the address set by hand: taken, the page says so and closes; refused, it says that. */
class IpConfigCallback(
    private val presenter: ManualSetIpPresenter,
    private val ipAddress: String, private val ipMask: String, private val ipGateway: String
) : DefaultObserver<Any>() {
    override fun onNext(result: Any) {
        presenter.view.dismissWaitingDialog()
        presenter.view.showToast(R.string.save_success)
        presenter.view.finish()
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        presenter.view.showToast(R.string.save_fail_retry)
    }

    override fun onComplete() {}
}
