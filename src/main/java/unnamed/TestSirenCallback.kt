package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp

/** The panel's answer to a siren volume test: the waiting dialog closes either way. */
class TestSirenCallback(private val presenter: SirenSettingPresenter, view: CardReaderSettingView) :
    Axiom2Subscriber<BaseResponseStatusResp>(view) {

    override fun onNext(value: BaseResponseStatusResp) {
        presenter.view.dismissWaitingDialog()
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        super.onError(e)
    }
}
