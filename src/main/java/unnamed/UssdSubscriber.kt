/*
 * Handles the reply to a USSD request for the USSD presenter. A successful reply in enter mode
 * makes the presenter load the remainder, and other modes do nothing on success. On error, the
 * base handling runs first, then the waiting dialog is closed.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.CtrlMode
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.setting.ussd.USSDContract
import com.hikvision.hikconnect.axiom2.setting.ussd.USSDPresenter

class UssdSubscriber(
    private val mode: CtrlMode,
    private val presenter: USSDPresenter,
    view: USSDContract.View2?
) : Axiom2Subscriber<BaseResponseStatusResp>(view) {

    override fun onNext(t: BaseResponseStatusResp) {
        if (mode == CtrlMode.enter) {
            presenter.loadRemainder()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.dismissWaitingDialog()
    }
}
