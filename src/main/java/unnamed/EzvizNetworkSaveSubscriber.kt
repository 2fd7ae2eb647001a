package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.EzvizNetworkContract
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.EzvizNetworkPresenter

/**
 * Ends a save of the cloud network settings: the page closes on success, the error is told
 * otherwise.
 */
class EzvizNetworkSaveSubscriber(private val presenter: EzvizNetworkPresenter, view: EzvizNetworkContract.View)
    : Axiom2Subscriber<BaseResponseStatusResp>(view) {

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: BaseResponseStatusResp) {
        presenter.view.onSaveSuccess()
    }
}
