package unnamed

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The end of a low battery alarm's mode switch: an awake device is told to go to low power mode
 * (LowBatteryAlarmObserver tells the outcome); one that did not wake fails at once.
 */
class BatteryModeResultCallback(private val presenter: AlarmPresenterHolder, private val alarm: AlarmLogInfoEx) :
    (Boolean) -> Unit {
    override fun invoke(awake: Boolean) {
        if (!awake) {
            presenter.view.showOperationalFail()
            return
        }
        presenter.transmissionApi.isapi(
            alarm.deviceSerial, 19713,
            "PUT /ISAPI/System/consumptionMode?format=json\r\n{\"ConsumptionMode\":{\"mode\":\"lowPower\"}}"
        ).toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LowBatteryAlarmObserver(presenter))
    }
}
