/*
 * Handles the result of setting an alarm light. When the Optional holds a value, it hides the
 * waiting dialog, stores lightStatus on the camera's extended info, refreshes the presenter and
 * shows a success toast. On error, it hides the dialog and shows a failure toast.
 */
package unnamed

import com.ez.stream.LogUtil
import com.google.common.base.Optional
import io.reactivex.observers.DefaultObserver

class AlarmLightObserver(
    private val presenter: AlarmLightPresenter,
    private val lightStatus: Int
) : DefaultObserver<Any>() {

    override fun onNext(value: Any) {
        val option = value as Optional<*>
        LogUtil.i("RingAlarm", "DeviceOptionRepository onNext")
        // An absent Optional does nothing, so the waiting dialog stays up.
        if (option.isPresent) {
            presenter.view.dismissWaitingDialog()
            LogUtil.i("RingAlarm", "setAlarmLight: 成功")
            presenter.cameraInfo?.cameraInfoEx?.setAlarmLightStatus(lightStatus)
            presenter.refresh()
            // Status 1 gets the success message; every other value gets the close-success message.
            if (lightStatus == 1) {
                presenter.view.showToast(R.string.alarm_setted_success)
            } else {
                presenter.view.showToast(R.string.alarm_setted_close_success)
            }
        }
    }

    override fun onComplete() {
        // Empty
    }

    override fun onError(e: Throwable) {
        LogUtil.i("RingAlarm", "setAlarmLight: 失败：${e.message}")
        presenter.view.dismissWaitingDialog()
        presenter.view.showToast(R.string.hc_public_operational_fail)
    }
}
