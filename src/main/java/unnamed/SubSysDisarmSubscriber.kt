/*
 * On success, the subscriber shows a toast, has the presenter send its disarm command, posts
 * IntEvent(2001) on the default EventBus and then closes the delay page. On error it only
 * dismisses the waiting dialog before the base handling.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.main.DelayArmContract
import com.hikvision.hikconnect.axiom2.main.DelayArmPresenter
import org.greenrobot.eventbus.EventBus

/**
 * The answer to disarming during the exit delay by subsystem id: the delay page closes.
 */
open class SubSysDisarmSubscriber(private val presenter: DelayArmPresenter, view: DelayArmContract.DelayArmView) :
    Axiom2Subscriber<BaseResponseStatusResp>(view) {

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        super.onError(e)
    }

    override fun onNext(t: BaseResponseStatusResp) {
        presenter.view.showToast(R.string.disarm_success)
        // The presenter's own disarm command runs only after the panel has acknowledged.
        DelayArmPresenter.sendDisarmCommand(presenter)
        EventBus.getDefault().post(IntEvent(2001))
        presenter.view.onDelayFinished()
    }
}
