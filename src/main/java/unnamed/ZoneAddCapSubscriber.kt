package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeCap
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectPresenter

/**
 * Lists the receiver modules (with their keypads and wireless receivers) a wireless peripheral can
 * be enrolled through, from the panel's add capability for its kind.
 */
class ZoneAddCapSubscriber(
    private val presenter: WirelessReceiverSelectPresenter,
    view: CardReaderSettingView
) : Axiom2Subscriber<AsyncAddModeCap>(view) {

    override fun onNext(t: AsyncAddModeCap) {
        presenter.dispatchModuleInfo(t.keypadAddress?.opt, t.wirelessRecvAddress?.opt, t.totalRecvModuleInfoList)
    }

    override fun onFinish() {
        view?.dismissWaitingDialog()
    }
}
