/*
 * Handles the disarm request's response for the arm-process presenter, closing the waiting dialog
 * on both success and error.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.main.ArmProcessContract
import com.hikvision.hikconnect.axiom2.main.ArmProcessPresenter
import org.greenrobot.eventbus.EventBus

class DisarmSubscriber(private val presenter: ArmProcessPresenter, view: ArmProcessContract.ArmProcessView) : Axiom2Subscriber<BaseResponseStatusResp>(view) {

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        // Base error handling runs only after the dialog is closed.
        super.onError(e)
    }

    override fun onNext(baseResponseStatusResp: BaseResponseStatusResp) {
        presenter.view.dismissWaitingDialog()
        presenter.view.showToast(R.string.disarm_success)
        // The broadcast and the status update both come before onArmComplete, in this order.
        EventBus.getDefault().post(IntEvent(2001))
        ArmProcessPresenter.updateStatus(presenter, true)
        presenter.view.onArmComplete()
    }
}
