/*
 * Handles the reply to a disarm on the arm process page. Both an error and a success first dismiss
 * the waiting dialog. A success then shows a toast, posts an event, marks the status and ends the
 * arm flow.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.main.ArmProcessContract
import com.hikvision.hikconnect.axiom2.main.ArmProcessPresenter
import org.greenrobot.eventbus.EventBus

/**
 * The answer to disarming from the arm process page by subsystem id: the page closes.
 */
class DisarmSubsysSubscriber(private val presenter: ArmProcessPresenter, view: ArmProcessContract.ArmProcessView) :
    Axiom2Subscriber<BaseResponseStatusResp>(view) {

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        super.onError(e)
    }

    override fun onNext(t: BaseResponseStatusResp) {
        presenter.view.dismissWaitingDialog()
        presenter.view.showToast(R.string.disarm_success)
        EventBus.getDefault().post(IntEvent(2001))
        // The status is set to true only after the event has gone out, and onArmComplete runs
        // last, once the status is set.
        ArmProcessPresenter.updateStatus(presenter, true)
        presenter.view.onArmComplete()
    }
}
