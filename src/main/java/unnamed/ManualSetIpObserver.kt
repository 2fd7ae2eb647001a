/*
 * Reads a numeric check result for manually entered IP settings. Codes 1 to 4 each show their own
 * error toast. Code 5 starts a second step that applies the address, mask and gateway on a
 * callable Observable. That step is handled by IpConfigCallback through the presenter.
 */
package unnamed

import com.hikvision.hikconnect.add.netconnect.dhcpconfig.ManualSetIpPresenter
import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver

class ManualSetIpObserver(
    val presenter: ManualSetIpPresenter,
    val ipAddress: String, val ipMask: String, val ipGateway: String) : DefaultObserver<Any>() {

    override fun onNext(value: Any) {
        // Any value that is not a Number throws a ClassCastException here.
        val code = (value as Number).toInt()
        presenter.view.dismissWaitingDialog()
        // Codes outside 1 to 5 only dismiss the dialog, with no message.
        when (code){
            1 -> presenter.view.showToast(R.string.hc_add_ip_error)
            2 -> presenter.view.showToast(R.string.hc_add_ip_mask_error)
            3 -> presenter.view.showToast(R.string.hc_add_ip_gateway_error)
            4 -> presenter.view.showToast(R.string.hc_add_ip_gateway_not_same_net_error)
            5 -> {
                val observable = Observable.fromCallable { ManualSetIpPresenter.applyManualIp(ipAddress, presenter, ipMask, ipGateway) }
                // The waiting dialog is shown again because it was dismissed above, before the
                // apply step starts.
                presenter.view.showWaitingDialog()
                presenter.subscribe(observable, IpConfigCallback(presenter, ipAddress, ipMask, ipGateway))
            }
        }
    }

    override fun onComplete() = Unit

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
    }

}
