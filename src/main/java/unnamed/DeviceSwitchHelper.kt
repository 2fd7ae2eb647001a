package unnamed

import com.hikvision.hikconnect.library.view.SettingsItemLayout
import com.hikvision.hikconnect.msg.page.setting.CallNoDisturbDeviceListActivity
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

/**
 * The call no-disturb switch of one device row: a change is kept in the list's map and sent to the
 * cloud (type 27, the call messages, as the list loads them) as a no-disturb flag, the switch's inverse
 * (on lets the calls through); a retry sends the kept state again.
 */
class DeviceSwitchHelper(
    private val activity: CallNoDisturbDeviceListActivity,
    private val device: DeviceInfoExt
) : SettingsItemLayout.SettingsItemListener {

    override fun onSwitchChanged(toSwitchOn: Boolean) {
        activity.switchStatusMap[device.deviceSerial] = toSwitchOn
        val presenter = activity.presenter
        activity.showWaitingDialog()
        presenter.messageApi.setMessageNoDisturb(device.deviceSerial, 27, !toSwitchOn)
            .asObservable()
            .subscribeOn(WorkerSchedulers.io)
            .observeOn(UiSchedulers.mainThread())
            .subscribe({ presenter.onNoDisturbSet(it) }, { presenter.onNoDisturbSetError(it) })
            .also { presenter.addDisposable(it) }
    }

    override fun onRetry() = onSwitchChanged(activity.switchStatusMap[device.deviceSerial] ?: true)
}
