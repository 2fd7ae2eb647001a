/*
 * Takes the combined answer of a wired network load and fills the page from it. The answer's
 * interface and admin accesses are stored on the presenter before the view model is built. The
 * wait dialog goes first on either outcome, and a failed load ends on the empty view.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.setting.communication.wirednetwork.WiredNetworkContract
import com.hikvision.hikconnect.axiom2.setting.communication.wirednetwork.WiredNetworkPresenter
import com.hikvision.hikconnect.axiom2.setting.model.AddressingTypeEnum
import com.hikvision.hikconnect.axiom2.setting.model.WiredNetworkViewModel

/**
 * Keeps the loaded admin accesses and interface on the presenter and shows them; a failed load
 * shows the error view.
 */
class WiredNetworkLoadObserver(
    private val presenter: WiredNetworkPresenter,
    private val networkView: WiredNetworkContract.WiredNetworkView
) : Axiom2Subscriber<WiredNetworkPresenter.Collection>(networkView) {

    override fun onNext(t: WiredNetworkPresenter.Collection) {
        networkView.dismissWaitingDialog()
        presenter.securityAdminAccesses = t.securityAdminAccesses
        presenter.networkInterface = t.networkInterface
        // Every address field below reads through this nullable value, so an interface without
        // IPAddress gives a model with DHCP off and each address null.
        val address = t.networkInterface?.IPAddress
        val model = WiredNetworkViewModel().apply {
            // DHCP is on only when the addressing type equals the dynamic enum's key; any other or
            // missing type counts as static.
            isDhcp = address?.addressingType == AddressingTypeEnum.dynamic.key
            ip = address?.ipAddress
            subnetMask = address?.subnetMask
            gateway = address?.defaultGateway?.ipAddress
            dns1 = address?.primaryDNS?.ipAddress
            dns2 = address?.secondaryDNS?.ipAddress
            mac = t.networkInterface?.link?.macAddress
            // The port comes from the first admin access whose protocol matches the presenter's;
            // no list, or no match, gives 0.
            httpPort = t.securityAdminAccesses?.adminAccessProtocolList
                ?.firstOrNull { it.protocol == presenter.protocol }?.portNo ?: 0
        }
        networkView.showViewModel(model)
    }

    override fun onError(e: Throwable) {
        networkView.dismissWaitingDialog()
        // The base subscriber handles the error before the page switches to its empty view.
        super.onError(e)
        networkView.showEmpty()
    }
}
