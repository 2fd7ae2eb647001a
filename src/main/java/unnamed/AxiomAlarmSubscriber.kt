/*
 * Reacts to the outcome of a send-alarm request on the Axiom main screen. On success it shows a
 * confirmation toast and hides the waiting dialog. On error it hides the dialog first and then
 * lets the base subscriber handle the error.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.alarmhost.axiom.main.AxiomMainNewContract
import com.hikvision.hikconnect.alarmhost.axiom.main.AxiomMainNewPresenter
import com.hikvision.hikconnect.alarmhost.axiom.main.AxiomSubscriber

class AxiomAlarmSubscriber(
    private val presenter: AxiomMainNewPresenter,
    axiomMainNewView: AxiomMainNewContract.View
) : AxiomSubscriber<Any?>(axiomMainNewView, true) {

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        super.onError(e)
    }

    override fun onNext(data: Any) {
        // The cast only checks the payload's type; its contents are never read, because the toast
        // is all the success path needs.
        data as Optional<*>
        //警报发送成功
        presenter.view.showToast(R.string.alarm_host_send_alarm)
        presenter.view.dismissWaitingDialog()

    }
}
