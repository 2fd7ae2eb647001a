package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.main.ArmProcessContract
import com.hikvision.hikconnect.axiom2.main.ArmProcessPresenter

/**
 * The answer to arming one subsystem (or all by one id) from the arm process page: the page
 * follows the arming again.
 */
class ArmSubsysSubscriber(private val presenter: ArmProcessPresenter, view: ArmProcessContract.ArmProcessView) :
    Axiom2Subscriber<BaseResponseStatusResp>(view) {

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        super.onError(e)
    }

    override fun onNext(t: BaseResponseStatusResp) {
        presenter.view.dismissWaitingDialog()
        if (presenter.subSysId < 0) presenter.processAllSubSys(false) else presenter.processSingleSubSys(false)
    }
}
