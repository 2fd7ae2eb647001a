/*
 * Reports the outcome of a low-battery alarm setting request to the alarm settings view: a toast
 * on success, and the operational-fail message otherwise.
 */
package unnamed

import com.hikvision.hikconnect.msg.net.bean.TransmissionResp
import com.hikvision.hikconnect.utils.Utils
import io.reactivex.observers.DefaultObserver

class LowBatteryAlarmObserver(presenter: AlarmPresenterHolder) :
    DefaultObserver<TransmissionResp>() {
    private val presenter: AlarmPresenterHolder = presenter

    override fun onNext(t: TransmissionResp) {
        // Success needs both non-null data and result code 0; anything else, like a stream error,
        // shows the failure message.
        if (t.data != null && t.resultCode == 0) {
            val view = presenter.view as AlarmSettingView
            Utils.showToast(
                view.context,
                R.string.low_battery_serious_alarm_operate_success
            )
            return
        }
        val view = presenter.view as AlarmSettingView
        view.showOperationalFail()
    }

    override fun onError(e: Throwable) {
        val view = presenter.view as AlarmSettingView
        view.showOperationalFail()
    }

    override fun onComplete() {}
}
