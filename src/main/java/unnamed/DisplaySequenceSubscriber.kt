package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.extdev.ExtDevSortContract
import com.hikvision.hikconnect.axiom2.extdev.ExtDevSortPresenter
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp

/**
 * The panel's answer to a new device order: once saved, the main page opens again to show it.
 */
class DisplaySequenceSubscriber(
    private val presenter: ExtDevSortPresenter,
    private val sortView: ExtDevSortContract.ExtDevSortView
) : Axiom2Subscriber<BaseResponseStatusResp>(sortView) {

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: BaseResponseStatusResp) {
        sortView.navigateToMain()
    }
}
