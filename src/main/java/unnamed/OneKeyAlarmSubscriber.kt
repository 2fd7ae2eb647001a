/*
 * Handles the response to a one-key alarm request. A received response shows the alarm-sent toast,
 * and completion closes the waiting dialog and finishes the presenter's activity.
 */
package unnamed

import android.app.Activity
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmContract
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmPresenter

class OneKeyAlarmSubscriber(private val presenter: OneKeyAlarmPresenter, contractView: OneKeyAlarmContract.OneKeyAlarmView) : Axiom2Subscriber<BaseResponseStatusResp>(contractView) {

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
        (presenter.activity as Activity).finish()
    }

    override fun onNext(t: BaseResponseStatusResp) {
        presenter.view.showToast(R.string.alarm_host_send_alarm)
    }
}
